/*
 * The game loop that GameScreen drives every frame. engine_state is 1 while paused, 2 while
 * playing and 3 while the inventory is open. runFrame measures the frame time in AFTTime ticks,
 * advances the game clock, then updates and draws the world with the HUD over it, or draws the
 * still world under the inventory screen. The GUIs draw on virtual_graphics, the frame's Graphics.
 */
package engine;

import engine.api.AFTRuntime;
import engine.game.world.AFTPointMapObject;
import engine.game.world.AFTTime;
import engine.game.world.AFTWorld;
import engine.ui.ingame.AFTGuiHud;
import engine.ui.ingame.AFTGuiInventory;
import main.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class AFTEngine {

	public int engine_state;
	public AFTWorld world;
	public Graphics virtual_graphics;

	private AFTGuiHud hud;
	private AFTGuiInventory inventory;
	private long lastTime;
	private int last_key;

	public void init() {
		world = new AFTWorld();
		world.loadLocation("level0.aftm");
		hud = new AFTGuiHud();
		inventory = new AFTGuiInventory();
	}

	/**
	 * Starts or resumes play; the frame clock starts afresh, so the first frame after a pause does
	 * not jump.
	 */
	public void start() {
		engine_state = 2;
		lastTime = System.currentTimeMillis();
	}

	public void runFrame(Graphics g) {
		long curTime = System.currentTimeMillis();
		AFTRuntime.frametime = (float) (curTime - lastTime) / AFTTime.timeSpeed;
		lastTime = curTime;
		AFTTime.checkTime();
		virtual_graphics = g;
		switch (engine_state) {
		case 2:
			keys();
			world.update();
			world.draw(g);
			hud.processGui(this);
			break;
		case 3:
			world.draw(g);
			inventory.processGui(this);
			break;
		}
	}

	/**
	 * Acts on a key when it is pressed; while it is held the hero keeps the state his own rules
	 * give him.
	 */
	private void keys() {
		if (AFTRuntime.KEY != last_key) {
			switch (AFTRuntime.KEY) {
			case -1: move(AFTPointMapObject.MOVE_UP, AFTPointMapObject.IN_WALKING); break;
			case -2: move(AFTPointMapObject.MOVE_DOWN, AFTPointMapObject.IN_WALKING); break;
			case -3: move(AFTPointMapObject.MOVE_LEFT, AFTPointMapObject.IN_WALKING); break;
			case -4: move(AFTPointMapObject.MOVE_RIGHT, AFTPointMapObject.IN_WALKING); break;
			case Canvas.KEY_NUM2: move(AFTPointMapObject.MOVE_UP, AFTPointMapObject.IN_RUNNING); break;
			case Canvas.KEY_NUM8: move(AFTPointMapObject.MOVE_DOWN, AFTPointMapObject.IN_RUNNING); break;
			case Canvas.KEY_NUM4: move(AFTPointMapObject.MOVE_LEFT, AFTPointMapObject.IN_RUNNING); break;
			case Canvas.KEY_NUM6: move(AFTPointMapObject.MOVE_RIGHT, AFTPointMapObject.IN_RUNNING); break;
			case -6:
				AFTRuntime.resetKeys();
				engine_state = 3;
				break;
			case -7:
				GameMidlet.getInstance().exitGame();
				break;
			}
		}
		last_key = AFTRuntime.KEY;
	}

	private void move(byte direction, byte state) {
		world.hero.setDirection(direction);
		world.hero.setState(state);
	}

}
