// Stand-in for the Siemens API's backlight, whose state a run can read.
package com.siemens.mp.game;

public class Light {
	public static boolean on;

	public static void setLightOn() {
		on = true;
	}

	public static void setLightOff() {
		on = false;
	}
}
