/*
 * Engine-wide static state: the screen metrics filled in by the screen constructor, the touch
 * flag, the loaded font, the two most recent keys and the frame time.
 */
package engine.api;

import engine.ui.base.AFTGuiFont;

import javax.microedition.lcdui.Display;

public class AFTRuntime 
{
	public static Display DEVICE_DISPLAY;
	public static int SCREEN_WIDTH, SCREEN_HEIGHT, HALF_SCREEN_WIDTH, HALF_SCREEN_HEIGHT;
	public static boolean TOUCH_SCREEN;

	public static AFTGuiFont font = AFTGuiFont.loadFont("font");

	/**
	 * Keys
	 */
	public static int KEY = 0;
	public static int OLD_KEY = 0;
	public static float  frametime = 0.0f;
	
	public static void resetKeys()
	{
		OLD_KEY = KEY = 0;
	}
	
}
