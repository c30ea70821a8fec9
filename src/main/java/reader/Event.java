/*
 * Carries an input event's type and key code; the other arguments are discarded.
 */
package reader;

public class Event {
	public int type, keyCode;

	public Event(int type, int keyCode, Engine source, Object arg1, Object arg2) {
		this.type = type;
		this.keyCode = keyCode;
	}
}
