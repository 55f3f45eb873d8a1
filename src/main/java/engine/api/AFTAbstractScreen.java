/*
 * Full-screen game canvas that records input and screen size for the rest of the engine. The
 * constructor writes the canvas size and touch support into AFTRuntime. Key events keep the two
 * most recent keys in AFTRuntime.KEY and OLD_KEY. Pointer events keep the pointer position in
 * pointer_x and pointer_y. The empty hooks are there for subclasses to override.
 */
package engine.api;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class AFTAbstractScreen  extends GameCanvas implements Runnable 
{
	protected int pointer_x, pointer_y;
	protected Graphics g;

	protected void init(){};
	protected void keys(){};
	protected void touchs(){};
	protected void draw(){};
	public void run(){};
	public AFTAbstractScreen() 
	{
		super(false);
		setFullScreenMode(true);	
		
		AFTRuntime.SCREEN_WIDTH  = getWidth();
		AFTRuntime.SCREEN_HEIGHT = getHeight();
		// Halving by shift, e.g. a width of 240 gives 120.
		AFTRuntime.HALF_SCREEN_WIDTH  = getWidth()  >> 1;
		AFTRuntime.HALF_SCREEN_HEIGHT = getHeight() >> 1;
		AFTRuntime.TOUCH_SCREEN = this.hasPointerEvents();
		//-999 means "no pointer"
		pointer_x = pointer_y = -999;
		g = this.getGraphics();
	}

	protected void keyPressed(int key)
	{
		AFTRuntime.OLD_KEY = AFTRuntime.KEY;
		AFTRuntime.KEY = key;
	}

	protected void keyReleased(int key) 
	{
		// Releasing the current key falls back to the older one. Press A then B, release B, and
		// KEY becomes A. Then release A, and both become 0.
		if(key == AFTRuntime.OLD_KEY)
			AFTRuntime.OLD_KEY = 0;
		if(key == AFTRuntime.KEY)
			AFTRuntime.KEY = AFTRuntime.OLD_KEY;
		//TODO может, задержку сделать?
	}

	protected void pointerPressed(int x, int y)
	{
		pointer_x = x;
		pointer_y = y;
	}

	protected void pointerDragged(int x, int y)
	{
		pointer_x = x;
		pointer_y = y;
	}

	protected void pointerReleased(int x, int y)
	{
		// -999 marks that the pointer is up.
		pointer_x = pointer_y = -999;
	}	
}
