/*
 * Runs the real engine inside MicroEmulator, the way GameScreen would. boot shows one GameScreen
 * for the whole class, and start re-initialises it before each test, fetches the private engine by
 * reflection, puts the hero at (300, 300) and empties the world's objects. key sends a key through
 * the emulator and waits until AFTRuntime.KEY shows it. frames calls runFrame on an off-screen
 * image with 20 ms between frames, and can collect a sprite's frame numbers into a Hashtable used
 * as a set. pixel reads that image back so tests can check what the HUD and inventory drew.
 */
package main;

import static engine.game.world.AFTPointMapObject.*;
import static main.StartupTest.field;
import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import engine.AFTEngine;
import engine.api.AFTRuntime;
import engine.game.creatures.AFTHero;
import engine.game.world.AFTTime;
import engine.game.world.AFTWorld;
import engine.game.world.objects.Fire;
import engine.game.world.objects.Model;
import engine.ui.ingame.AFTGuiHud;
import engine.utils.AFTResourceUtils;

/**
 * The engine as GameScreen drives it: GameScreen.init and start, a frame every 20 ms, and the keys
 * through the emulator's display to the shown GameScreen.
 */
public class EngineTest {

	/**
	 * Built once per class. frame is an off-screen image the size of the game screen, and runFrame
	 * draws into it through g instead of the display.
	 */
	static GameScreen screen;
	static Image frame;
	static Graphics g;
	static int W, H;
	/**
	 * Fetched again in start before every test, after GameScreen.init has run.
	 */
	AFTEngine engine;
	AFTHero hero;
	Vector objects;

	@BeforeClass
	public static void boot() throws Exception {
		Display display = Display.getDisplay(Emulator.boot(Emulator.class));
		screen = new GameScreen();
		display.setCurrent(screen);
		W = AFTRuntime.SCREEN_WIDTH;
		H = AFTRuntime.SCREEN_HEIGHT;
		// Same size as the screen, so coordinates measured from W and H match where the HUD draws.
		frame = Image.createImage(W, H);
		g = frame.getGraphics();
	}

	/** A fresh game on a clear field: the trees planted at random are taken away. */
	@Before
	public void start() throws Exception {
		screen.init();
		screen.start();
		engine = (AFTEngine) field(GameScreen.class, screen, "engine");
		hero = engine.world.hero;
		// A fixed starting point lets each test measure movement from (300, 300).
		hero.setWorldPosition(300, 300);
		objects = (Vector) field(AFTWorld.class, engine.world, "objects");
		// objects_count is zeroed along with the vector because tests check both. resetKeys clears
		// any key a previous test left down.
		objects.removeAllElements();
		engine.world.objects_count = 0;
		AFTRuntime.resetKeys();
	}

	static void key(int code, boolean down) throws Exception {
		if (down) MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
		else MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
		// Polls up to 200 times at 5 ms, about a second, until KEY equals code for a press or
		// differs from it for a release. This way the next frame sees the new key state.
		for (int i = 0; i < 200 && (AFTRuntime.KEY == code) != down; i++) Thread.sleep(5);
	}

	/** Presses a key for one frame. */
	void press(int code) throws Exception {
		// Holds the key for exactly one frame. AFTEngine.keys acts only when KEY differs from the
		// last key, so the release lets the same key act again on its next press.
		key(code, true);
		frames(1, null);
		key(code, false);
	}

	/** Runs n frames; the frames of the sprite given, if any, go into the table. */
	void frames(int n, Sprite sprite, Hashtable seen) throws Exception {
		for (int i = 0; i < n; i++) {
			engine.runFrame(g);
			// Keys are frame numbers, so repeats collapse and seen.size() counts distinct frames.
			if (sprite != null) seen.put(new Integer(sprite.getFrame()), "");
			// Real time must pass between frames, because runFrame takes frametime from
			// System.currentTimeMillis and animations step on elapsed milliseconds.
			Thread.sleep(20);
		}
	}

	void frames(int n, Hashtable heroFrames) throws Exception {
		// A throwaway table when the caller doesn't care which hero frames appeared.
		frames(n, hero, heroFrames == null ? new Hashtable() : heroFrames);
	}

	int pixel(int x, int y) {
		int[] rgb = new int[1];
		frame.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void walksAndRunsEachWayWithTheirFrames() throws Exception {
		int[] keys = {-1, -2, -3, -4, Canvas.KEY_NUM2, Canvas.KEY_NUM8, Canvas.KEY_NUM4, Canvas.KEY_NUM6};
		// The lowest sprite frame of each move's four-frame run. For example, walking up (i = 0)
		// may only show frames 4 to 7.
		int[] first = {4, 0, 12, 8, 20, 16, 28, 24};
		int[][] way = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
		float walked = 0;
		for (int i = 0; i < keys.length; i++) {
			hero.setWorldPosition(300, 300);
			hero.stamina = 1.0f;
			Hashtable seen = new Hashtable();
			key(keys[i], true);
			frames(15, seen);
			key(keys[i], false);
			// Projects the movement onto the key's direction. For left, way is (-1, 0), so ending
			// at world_x 296 gives moved = 4.
			float moved = (hero.world_x - 300) * way[i % 4][0] + (hero.world_y - 300) * way[i % 4][1];
			assertTrue(moved > 3);
			assertTrue(hero.stamina < 1.0f);
			assertEquals(i < 4 ? IN_WALKING : IN_RUNNING, hero.state);
			assertTrue(seen.size() > 1);
			for (Enumeration e = seen.keys(); e.hasMoreElements();) {
				int f = ((Integer) e.nextElement()).intValue();
				assertTrue(f >= first[i] && f < first[i] + 4);
			}
			if (i == 0) walked = moved;
			// Running up (i = 4) must cover more ground in the same 15 frames than walking up (i =
			// 0) did.
			if (i == 4) assertTrue(moved > walked);
		}
	}

	@Test
	public void standsGettingStaminaBackAndRunsOnlyWhileFresh() throws Exception {
		hero.stamina = 0.5f;
		frames(5, null);
		assertEquals(IN_IDLE, hero.state);
		assertEquals(0, hero.getFrame());
		assertTrue(hero.stamina > 0.5f);

		// With stamina just over a quarter, the run key 6 leaves the hero walking.
		hero.stamina = 0.2501f;
		key(Canvas.KEY_NUM6, true);
		frames(3, null);
		assertEquals(IN_WALKING, hero.state);
		key(Canvas.KEY_NUM6, false);
	}

	@Test
	public void treesBlockTheHero() throws Exception {
		Model tree = new Model(AFTResourceUtils.loadImage("/res/gfx/objects/tree0.png"));
		tree.bbox_a = 10; tree.bbox_b = 80; tree.bbox_c = 39; tree.bbox_d = 25;
		tree.solid = true;
		// Places the tree so that the hero, walking right from x 305, is stopped within 40 frames
		// before reaching x 311 and then stands idle.
		tree.setWorldPosition(320, 247);
		engine.world.addObject(tree);
		hero.setWorldPosition(305, 300);
		key(-4, true);
		frames(40, null);
		key(-4, false);
		assertTrue(hero.world_x > 305 && hero.world_x < 311);
		assertEquals(IN_IDLE, hero.state);
	}

	@Test
	public void loadsALocationAgain() throws Exception {
		engine.world.loadLocation("level0.aftm");
		// After two loads of the same location, both objects_count and the vector must hold 102.
		engine.world.loadLocation("level0.aftm");
		assertEquals(102, engine.world.objects_count);
		assertEquals(102, ((Vector) field(AFTWorld.class, engine.world, "objects")).size());
	}

	@Test
	public void attacksAndSwapsWeapons() throws Exception {
		press(-4);
		press(-5);
		// Pressing -5 after facing left must leave the hero on frame 46.
		assertEquals(46, hero.getFrame());

		// The pixel near the bottom-right corner must change colour within 25 frames of the star
		// key picking the secondary weapon.
		assertEquals(0x404050, pixel(W - 30, H - 14));
		press(Canvas.KEY_STAR);
		assertSame(hero.secondary, hero.currentWeapon);
		frames(25, null);
		assertEquals(0xE0E040, pixel(W - 30, H - 14));
		press(Canvas.KEY_STAR);
		assertSame(hero.primary, hero.currentWeapon);
	}

	@Test
	public void inventoryOpensSelectsUsesAndCloses() throws Exception {
		// The panel's origin, offset from the screen centre. The sampled pixel at (x + 58, y +
		// 140) shows which item image is drawn there.
		int x = AFTRuntime.HALF_SCREEN_WIDTH - 65, y = AFTRuntime.HALF_SCREEN_HEIGHT - 81;
		Vector items = hero.inventory.items;
		press(-6);
		assertEquals(3, engine.engine_state);
		frames(1, null);
		assertEquals(0x2040C0, pixel(x + 3 + 50 + 5, y + 135 + 5));

		press(-3); // wraps from slot 0 to slot 4, which holds matches
		// Using the matches adds a Fire to the emptied object list and removes them, so 7 of the 8
		// items remain.
		press(-5);
		assertEquals(7, items.size());
		assertTrue(objects.elementAt(0) instanceof Fire);
		press(-4); // wraps back to slot 0
		press(-4);
		hero.stamina = 0.5f;
		// Key 5 also uses the selected item. Water adds 0.05 stamina (0.5 to 0.55), is removed,
		// and doesn't move the hero.
		press(Canvas.KEY_NUM5); // slot 1, water
		assertEquals(0.55f, hero.stamina, 1e-4);
		assertEquals(6, items.size());
		assertEquals(300.0f, hero.world_x, 0.0f);
		assertEquals(0x504030, pixel(x + 3 + 50 + 5, y + 135 + 5));

		press(-2); // slot 6 is empty: nothing is used and the selector steps back to slot 5
		press(-5);
		assertEquals(6, items.size());
		press(-5);
		assertEquals(5, items.size());
		// The item now in slot 5 also adds 0.05, so stamina goes from 0.55 to 0.6.
		assertEquals(0.6f, hero.stamina, 1e-4);

		press(-6);
		assertEquals(2, engine.engine_state);
	}

	@Test
	public void matchesLightAFireThatHurtsAndBurnsOut() throws Exception {
		hero.inventory.useItem(0, engine.world);
		Fire fire = (Fire) objects.elementAt(0);
		// Puts the hero just above the fire, offset by his bbox_b less 5, so that within 12 frames
		// he is hurt and the fire shows more than two flame frames.
		hero.setWorldPosition(fire.world_x, fire.world_y - hero.bbox_b + 5);
		Hashtable flames = new Hashtable();
		frames(12, fire, flames);
		assertTrue(hero.life < 1.0f);
		assertTrue(flames.size() > 2);

		// Moving the game clock 1000 ticks ahead lets the fire burn out, leaving no objects after
		// two frames.
		AFTTime.time += 1000;
		frames(2, null);
		assertEquals(0, engine.world.objects_count);
	}

	@Test
	public void hudFollowsStaminaAndLife() throws Exception {
		hero.stamina = 0.5f;
		hero.life = 0.2f;
		AFTGuiHud hud = (AFTGuiHud) field(AFTEngine.class, engine, "hud");
		// Reflection reaches the HUD's private radar and its search sprite, whose frames are
		// collected over 12 frames to prove it sweeps.
		Sprite radar = (Sprite) field(engine.ui.ingame.AFTGuiRadar.class, field(AFTGuiHud.class, hud, "radar"), "search");
		Hashtable sweep = new Hashtable();
		frames(1, null);
		// The bars start near x 24 and 25. Half stamina colours x 52 but leaves 56 grey, and life
		// 0.2 colours x 35 but not 39.
		assertEquals(0x000088, pixel(24 + 28, H - 34));
		assertEquals(0x303030, pixel(24 + 32, H - 34));
		assertEquals(0x880000, pixel(25 + 10, H - 12));
		assertEquals(0x303030, pixel(25 + 14, H - 12));
		assertEquals(new Integer(96), field(engine.ui.ingame.AFTGuiHeartbeat.class, field(AFTGuiHud.class, hud, "heartbeat"), "crop_x"));
		frames(12, radar, sweep);
		assertTrue(sweep.size() > 1);
	}
}
