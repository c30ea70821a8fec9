/*
 * Runs the MIDlet headless in MicroEmulator and checks it through the 176×220 emulated display. It
 * also unit-tests the renderer and canvas directly. start launches the MIDlet once for the whole
 * class, so the page and light tests share one Engine. Each of those tests returns it to the first
 * page with the light off, and the others rely on that state.
 */
package platform;

import static org.junit.Assert.*;

import com.siemens.mp.game.Light;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

public class ReaderTest {
	static PlatformCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		// The system class loader makes the MIDlet use this test's classes, so the PlatformCanvas
		// cast and the Light flag refer to the same ones.
		Headless.main(new String[] {"--appclassloader", "system", "platform.ReaderMIDlet"});
		// Polls until the MIDlet has set its canvas current.
		while ((canvas = (PlatformCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()) == null)
			Thread.sleep(50);
	}

	static int[] page() {
		canvas.repaint();
		// serviceRepaints waits for the paint, so the display read that follows shows the new
		// frame.
		canvas.serviceRepaints();
		return screen();
	}

	static int[] screen() {
		// Pixels are row-major, so (x, y) sits at index y * 176 + x.
		int[] rgb = new int[176 * 220];
		DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getRGB(rgb, 0, 176, 0, 0, 176, 220);
		return rgb;
	}

	static void press(int action) {
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	static byte[] pixels(PlatformRenderer renderer) throws Exception {
		return ((PixelBuffer) renderer.readBuffer()).pixels;
	}

	@Test
	public void showsTheFirstLine() {
		int[] rgb = page();
		// -1 is opaque white: ink at (1, 4), while the corner (0, 0) stays white.
		assertTrue(rgb[4 * 176 + 1] != -1 && rgb[0] == -1);
	}

	@Test
	public void turnsPagesAndStopsAtBothEnds() {
		int[] first = page();
		// Neither UP on the first page nor a DOWN release may change the page.
		press(Canvas.UP);
		canvas.keyReleased(canvas.getKeyCode(Canvas.DOWN));
		assertArrayEquals(first, page());
		// A key repeat is not dropped, so it advances to the second page.
		canvas.keyRepeated(canvas.getKeyCode(Canvas.DOWN));
		assertFalse(Arrays.equals(first, page()));
		press(Canvas.RIGHT);
		int[] last = page();
		// The book fills three pages, so RIGHT on the third page changes nothing.
		press(Canvas.RIGHT);
		assertArrayEquals(last, page());
		press(Canvas.LEFT);
		press(Canvas.LEFT);
		assertArrayEquals(first, page());
	}

	@Test
	public void fireSwitchesTheLight() {
		press(Canvas.FIRE);
		// Light.on is the stub's record of the last backlight call.
		assertTrue(Light.on);
		press(Canvas.FIRE);
		assertFalse(Light.on);
	}

	@Test
	public void drawsAGlyph() throws Exception {
		PlatformRenderer r = new PlatformRenderer();
		// An 8×16 buffer holds exactly one glyph at one byte per row, which gives 16 bytes.
		r.setSize(8, 16);
		r.setBuffer(r.createBuffer());
		r.loadFont("Lat15-Fixed16");
		assertEquals(8, r.drawChar(0, 0, 'A'));
		assertArrayEquals(new byte[] {0, 0, 0, 0, 24, 36, 36, 66, 66, 126, 66, 66, 66, 66, 0, 0}, pixels(r));
	}

	@Test
	public void clearsAndDraws() throws Exception {
		PlatformRenderer r = new PlatformRenderer();
		// Eight pixels a row over four rows gives four bytes.
		r.setSize(8, 4);
		r.setBuffer(r.createBuffer());
		r.setColor(0xff000000);
		r.clear();
		r.setColor(-1);
		r.fillRect(0, 0, 4, 4);
		r.drawLine(4, 1, 7, 1);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Type 1 is TYPE_INT_RGB, whose pixels start black; the image is encoded to PNG bytes for
		// drawImage.
		ImageIO.write(new BufferedImage(2, 1, 1), "png", png);
		r.drawImage(png.toByteArray(), 0, png.size(), 2, 3);
		assertArrayEquals(new byte[] {15, 0, 15, 63}, pixels(r));
	}

	@Test
	public void blitsABufferAndARect() {
		PlatformCanvas screen = new PlatformCanvas();
		screen.setSize(8, 8);
		PixelBuffer buffer = new PixelBuffer(8);
		// -128 is 0x80, which sets only the top bit of that byte.
		buffer.pixels[1] = -128;
		screen.drawBuffer(buffer, 0, 1, 7);
		screen.drawRect(2, 2, 4, 3);
		screen.blit(null, 0, 0);
		int[] rgb = screen();
		// MIDP drawRect outlines x..x+w and y..y+h, so the corners (2, 2) and (6, 5) are inked
		// while the interior (4, 4) stays white.
		assertTrue(rgb[176] != -1 && rgb[2 * 176 + 2] != -1 && rgb[5 * 176 + 6] != -1 && rgb[1] == -1 && rgb[4 * 176 + 4] == -1);
	}
}
