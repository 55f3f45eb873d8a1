/*
 * Base widget: bounds, owning GUI, parent element and an empty draw hook.
 */
package engine.ui.base;

import javax.microedition.lcdui.Graphics;

public class AFTGuiElement {
	
	public AFTGui parent_gui;
	public AFTGuiElement parent_element;
	
	public int x, y, width, height;
	
	public void draw(Graphics g) { }

}
