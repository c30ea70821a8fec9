/*
 * Wraps a byte array that holds one frame's packed pixel rows.
 */
package platform;

import reader.FrameBuffer;

public class PixelBuffer extends FrameBuffer {
	public byte[] pixels;

	public PixelBuffer(int size) {
		pixels = new byte[size];
	}

}
