/*
 * Base GUI screen: background image, position and an empty per-frame processGui hook.
 */
package engine.ui.base;

import engine.AFTEngine;

import javax.microedition.lcdui.Image;

public class AFTGui {
	
	protected Image background;
	
	protected int x, y;
	
	public void processGui(AFTEngine callback) { }
	
}
