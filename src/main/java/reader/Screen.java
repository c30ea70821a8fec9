/*
 * Display side of the reader: draws frames and rectangles, blits them to a Graphics, switches the
 * backlight and creates renderers.
 */
package reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public interface Screen {
	void setSize(int width, int height);
	void blit(Graphics g, int x, int y);
	void drawBuffer(FrameBuffer buf, int x, int y, int lines);
	void clear();
	void turnLightOff();
	void turnLightOn();
	void setEngine(Engine engine);
	Canvas getCanvas();
	void drawRect(int x, int y, int w, int h);
	Renderer createRenderer();
}
