/*
 * Loads a version 1 PSF font resource, found on the classpath by font type, into a Font whose 256
 * glyphs are each 8 pixels wide and one byte per row tall.
 */
package platform;

import java.io.DataInputStream;

// PSF version 1: 256 glyphs, 8 pixels wide, one byte a row.
public class FontLoader {
	public Font load(String fontType) throws Exception {
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/" + fontType + ".psf"));
		// Skips the two magic bytes and the mode byte, so the next byte read is the glyph height
		// in rows.
		in.skipBytes(3);
		Font font = new Font();
		font.height = in.read();
		font.maxWidth = 8;
		font.widths = new int[256];
		// A 16-row font therefore reads 256 × 16 = 4096 bitmap bytes.
		font.bitmaps = new byte[256][font.height];
		for (int i = 0; i < 256; i++) {
			font.widths[i] = 8;
			in.readFully(font.bitmaps[i]);
		}
		in.close();
		return font;
	}
}
