/*
 * Draws text and shapes into an off-screen 1-bit image, then copies that image out as packed bytes
 * into a PixelBuffer. Call setSize before anything else, loadFont before drawing characters, and
 * setBuffer with a buffer from createBuffer before readBuffer. setColor also picks the clear value
 * used for the screen image and for each glyph cell.
 */
package platform;

import com.siemens.mp.game.ExtendedImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import reader.FrameBuffer;
import reader.Renderer;

public class PlatformRenderer implements Renderer {
	private FontLoader fontLoader;
	private Graphics graphics;
	private ExtendedImage screenImage;
	private int width, height, bufferSize, alignedWidth;
	private Font font;
	private ExtendedImage glyphImage;
	private PixelBuffer buffer;
	private byte color;

	public PlatformRenderer() {
		fontLoader = new FontLoader();
	}
	public void setSize(int width, int height) throws Exception {
		this.width = width;
		this.alignedWidth = (width + 7) / 8 * 8;
		this.height = height;
		// This is the byte count for the whole image at the padded stride, so a width of 101 and a
		// height of 80 give 13 * 80 = 1040 bytes.
		this.bufferSize = (width + 7) / 8 * height;
		screenImage = new ExtendedImage(Image.createImage(alignedWidth, height));
		graphics = screenImage.getImage().getGraphics();
	}
	public void clear() throws Exception {
		screenImage.clear(color);
	}
	public void loadFont(String fontType) throws Exception {
		font = fontLoader.load(fontType);
		int alignedWidth = (font.maxWidth + 7) / 8 * 8;
		glyphImage = new ExtendedImage(Image.createImage(alignedWidth, font.height));
	}
	public int getFontHeight(String fontType) {
		return font.height;
	}
	public int drawChar(int x, int y, char ch) throws Exception {
		// Turns the character into a font table index, so firstChar 32 and 'A' give 33. A
		// character below firstChar wraps to a large char value, and the array access then throws.
		ch -= font.firstChar;
		final int w = font.widths[ch];
		int alignedWidth = (w + 7) / 8 * 8;
		glyphImage.clear(color);
		glyphImage.setPixels(font.bitmaps[ch], 0, 0, alignedWidth, font.height);
		graphics.drawImage(glyphImage.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
		// The glyph's own width is returned so the caller can advance x to the next character.
		return w;
	}
	public FrameBuffer createBuffer() {
		return new PixelBuffer(bufferSize);
	}
	public void setBuffer(FrameBuffer buf) throws Exception {
		buffer = (PixelBuffer) buf;
	}
	public FrameBuffer readBuffer() throws Exception {
		screenImage.getPixelBytes(buffer.pixels, 0, 0, alignedWidth, height);
		return buffer;
	}
	public void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}
	public void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}
	public void drawImage(byte[] imageData, int offset, int length, int x, int y) {
		Image img = Image.createImage(imageData, offset, length);
		graphics.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
	}
	public void setColor(int argb) {
		// Only opaque black maps to 1. This byte feeds the clears.
		graphics.setColor(argb);
		if (argb == 0xff000000) color = 1;
		else color = 0;
	}
}
