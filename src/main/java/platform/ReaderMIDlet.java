/*
 * Starts the reader on launch. It reads the bundled book.txt resource into a string and hands that
 * string, with a full-screen canvas, to a new Engine. Only then does it make the canvas current.
 */
package platform;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import reader.Engine;

public class ReaderMIDlet extends MIDlet {
	protected void startApp() {
		PlatformCanvas canvas = new PlatformCanvas();
		canvas.setFullScreenMode(true);
		StringBuffer book = new StringBuffer();
		try {
			InputStream in = getClass().getResourceAsStream("/book.txt");
			// Each byte becomes one char, so a multi-byte character in the file turns into several
			// chars.
			for (int c; (c = in.read()) != -1;) book.append((char) c);
			new Engine(canvas, book.toString());
		} catch (Exception e) {
			// startApp declares no checked exceptions here, so failures are rethrown unchecked,
			// keeping only their message text.
			throw new RuntimeException(e.toString());
		}
		// The Engine constructor has already rendered page 0, so the first paint has a frame to
		// show.
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
