/*
 * Draws text and shapes into a FrameBuffer off screen. Engine sets the size, loads a font,
 * installs a buffer, draws characters and then takes the frame with readBuffer. drawChar returns
 * the x advance.
 */
package reader;

public interface Renderer {
	void setSize(int width, int height) throws Exception;
	void clear() throws Exception;
	void loadFont(String fontType) throws Exception;
	int getFontHeight(String fontType);
	int drawChar(int x, int y, char ch) throws Exception;
	FrameBuffer createBuffer();
	void setBuffer(FrameBuffer buf) throws Exception;
	FrameBuffer readBuffer() throws Exception;
	void fillRect(int x, int y, int w, int h);
	void drawLine(int x1, int y1, int x2, int y2);
	void drawImage(byte[] imageData, int offset, int length, int x, int y);
	void setColor(int argb);
}
