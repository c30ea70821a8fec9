/*
 * Carries a loaded bitmap font's glyph height, advance widths and per-glyph row bytes.
 */
package platform;

public class Font {
	public int height, maxWidth, firstChar;
	public int[] widths;
	public byte[][] bitmaps;
}
