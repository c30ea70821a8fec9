/*
 * Empty type for rendered frames, passed from Renderer to Screen.
 */
package reader;

public class FrameBuffer {
}
