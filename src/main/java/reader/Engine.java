/*
 * Paginates a text onto a fixed-height screen. The constructor sizes the screen and renderer,
 * loads the font, installs a buffer and renders page 0. dispatch turns pages or toggles the
 * backlight on key events, then asks the canvas to repaint. paint copies the last rendered frame
 * to the display. Pages are found lazily: rendering page n records where page n+1 starts, so a
 * page is reachable only by stepping from its neighbour.
 */
package reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Engine {
	private static final String FONT = "Lat15-Fixed16";
	private Screen screen;
	private Renderer renderer;
	private FrameBuffer buffer;
	private String text;
	private int height, pageNumber;
	/**
	 * Character offset where each page starts; entry 0 is 0 by default, and entry n+1 is written
	 * when page n is rendered.
	 */
	private int[] pageStarts;
	private boolean light;

	public Engine(Screen screen, String text) throws Exception {
		this.screen = screen;
		this.text = text;
		Canvas canvas = screen.getCanvas();
		height = canvas.getHeight();
		screen.setSize(canvas.getWidth(), height);
		renderer = screen.createRenderer();
		renderer.setSize(canvas.getWidth(), height);
		renderer.loadFont(FONT);
		renderer.setBuffer(renderer.createBuffer());
		pageStarts = new int[text.length() + 2];
		screen.setEngine(this);
		show(0);
	}

	private void show(int number) throws Exception {
		pageNumber = number;
		renderer.clear();
		int lineHeight = renderer.getFontHeight(FONT), x = 0, y = 0, i = pageStarts[number];
		// Lines are broken only at '\n'. With 16-row glyphs and height 220, lines start at y = 0,
		// 16, …, 192, which gives 13 lines, because 208 + 16 = 224 exceeds 220. The newline that
		// moved y to 208 is consumed, so the next page begins after it.
		for (; i < text.length() && y + lineHeight <= height; i++) {
			if (text.charAt(i) != '\n') x += renderer.drawChar(x, y, text.charAt(i));
			else {
				x = 0;
				y += lineHeight;
			}
		}
		// dispatch compares this offset with the text length to decide whether a next page exists.
		pageStarts[number + 1] = i;
		// paint draws this snapshot, not the live renderer state.
		buffer = renderer.readBuffer();
	}

	public void dispatch(Event event) {
		// Events of type 2 return before key handling and before the repaint.
		if (event.type == 2) return;
		int action = screen.getCanvas().getGameAction(event.keyCode);
		try {
			// Once the last page is shown, its recorded end equals the text length, so further
			// forward keys are refused.
			if ((action == Canvas.DOWN || action == Canvas.RIGHT) && pageStarts[pageNumber + 1] < text.length())
				show(pageNumber + 1);
			else if ((action == Canvas.UP || action == Canvas.LEFT) && pageNumber > 0)
				show(pageNumber - 1);
			else if (action == Canvas.FIRE) {
				// The light starts off, so the first FIRE turns it on.
				light = !light;
				if (light) screen.turnLightOn();
				else screen.turnLightOff();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
		// Repaints after every event that is not dropped, even one that changed nothing.
		screen.getCanvas().repaint();
	}

	public void paint(Graphics g) {
		screen.drawBuffer(buffer, 0, 0, height);
		screen.blit(g, 0, 0);
	}
}
