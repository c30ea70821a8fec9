/*
 * Presents an off-screen 1-bit image on the device screen, and forwards key presses, releases,
 * repeats and repaints to the engine. setSize must run first, because it builds the image that
 * blit, clear, drawBuffer and drawRect use. setEngine must run before any key or paint callback
 * arrives, since those calls dereference the engine. drawBuffer copies bands of rows out of a
 * PixelBuffer whose bytes use the same row stride of (width + 7) / 8.
 */
package platform;

import com.siemens.mp.game.ExtendedImage;
import com.siemens.mp.game.Light;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import reader.Engine;
import reader.Event;
import reader.FrameBuffer;
import reader.Renderer;
import reader.Screen;

public class PlatformCanvas extends Canvas implements Screen {
	private ExtendedImage screenImage;
	private int width, height, rowBytes, bufferWidth;
	private Graphics graphics;
	private Engine engine;

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		// Each row is packed eight pixels per byte and padded to a whole byte, so a width of 101
		// gives rowBytes 13 and bufferWidth 104.
		rowBytes = (width + 7) / 8;
		bufferWidth = rowBytes * 8;
		screenImage = new ExtendedImage(Image.createImage(bufferWidth, height));
		graphics = screenImage.getImage().getGraphics();
	}

	public void blit(Graphics g, int x, int y) {
		screenImage.blitToScreen(x, y);
	}

	public void drawBuffer(FrameBuffer buf, int x, int y, int lines) {
		// Only the rows above y are skipped in the source bytes; x moves where the band lands, not
		// what is copied.
		final int offset = rowBytes * y;
		final int length = rowBytes * lines;
		final byte[] bitmap = new byte[length];
		System.arraycopy(((PixelBuffer)buf).pixels, offset, bitmap, 0, length);
		// for 1-bit display, width must be multiple of 8
		screenImage.setPixels(bitmap, x, y, bufferWidth, lines);
	}

	public void clear() {
		screenImage.clear((byte)0); // white
	}

	public void turnLightOff() {
		Light.setLightOff();
	}

	public void turnLightOn() {
		Light.setLightOn();
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	// event types: 1 = pressed, 2 = released, 3 = repeated
	public void keyPressed(int keyCode) {
		engine.dispatch(new Event(1, keyCode, engine, null, null));
	}

	public void keyReleased(int keyCode) {
		engine.dispatch(new Event(2, keyCode, engine, null, null));
	}

	public void keyRepeated(int keyCode) {
		engine.dispatch(new Event(3, keyCode, engine, null, null));
	}

	@Override
	public void paint(Graphics g) {
		engine.paint(g);
	}

	public Canvas getCanvas() {
		return this;
	}
	public void drawRect(int x, int y, int w, int h) {
		graphics.drawRect(x, y, w, h);
	}
	public Renderer createRenderer() {
		return new PlatformRenderer();
	}
}
