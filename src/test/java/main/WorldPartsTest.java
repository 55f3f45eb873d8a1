/*
 * Checks pieces of one world loaded once in boot: animation timing, the hero's inventory and its
 * items, and weather switching. The world is static and shared, so item and weather changes made
 * in one test stay for later tests in the class. painted counts the non-black pixels the current
 * weather leaves on a black screen-sized image.
 */
package main;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import engine.api.AFTRuntime;
import engine.game.inventory.AFTHeroInventory;
import engine.game.inventory.items.Healthkit;
import engine.game.inventory.items.Knife;
import engine.game.inventory.items.Painkiller;
import engine.game.world.AFTAnimation;
import engine.game.world.AFTWorld;
import engine.game.world.weather.AFTWeather;
import engine.game.world.weather.AFTWeatherType;
import engine.game.world.weather.AcidRain;
import engine.game.world.weather.Rain;
import engine.game.world.weather.Snow;
import engine.utils.AFTResourceUtils;

/** The world's parts: animation, the hero's inventory and its items, and the weather. */
public class WorldPartsTest {

	static AFTWorld world;

	@BeforeClass
	public static void boot() throws Exception {
		Emulator.boot(Emulator.class);
		new GameScreen();
		world = new AFTWorld();
		world.loadLocation("level0.aftm");
	}

	@Test
	public void animationStepsAtItsRateAndWraps() throws Exception {
		AFTAnimation anim = new AFTAnimation(20.0f);
		anim.setSequence(new int[] {7, 8});
		// At 20 fps a step needs 1000 / 20 = 50 ms, so the first two calls return 7 without
		// stepping.
		assertEquals(7, anim.checkSequence());
		assertEquals(7, anim.checkSequence());
		Thread.sleep(60);
		assertEquals(7, anim.checkSequence());
		// After 60 ms the call still returns 7 but steps, so the next returns 8.
		assertEquals(8, anim.checkSequence());
		Thread.sleep(60);
		anim.checkSequence();
		anim.setFps(1.0f);
		// After setFps(1) a step needs 1000 ms, so 60 ms later the frame is still 7.
		assertEquals(7, anim.checkSequence());
		Thread.sleep(60);
		anim.checkSequence();
		assertEquals(7, anim.checkSequence());
	}

	@Test
	public void inventoryHoldsShowsUsesAndDropsItems() {
		AFTHeroInventory inventory = world.hero.inventory;
		Vector items = inventory.items;
		assertEquals(8, items.size());
		assertSame(AFTResourceUtils.loadImage("/res/gfx/interface/inventory/items/flyaga.png"), inventory.getItemImage(1));
		// The location gives the hero 8 items, so slot 8 has no image.
		assertNull(inventory.getItemImage(8));
		inventory.addItem(new Knife());
		inventory.addItem(new Healthkit());
		inventory.addItem(new Painkiller());
		// Capacity stops at 10: the third add, a Painkiller, is dropped.
		assertEquals(10, items.size());

		inventory.useItem(10, world);
		inventory.useItem(8, world);
		// Index 10 is past the end. Index 8, the Knife, is used but kept.
		assertEquals(10, items.size());
		world.hero.stamina = 0.5f;
		inventory.useItem(1, world);
		assertEquals(0.55f, world.hero.stamina, 1e-6);
		// Water in slot 1 is used up and removed, shifting the Knife from 8 to 7.
		assertEquals(9, items.size());
		assertTrue(items.elementAt(7) instanceof Knife);

		world.hero.life = 0.5f;
		inventory.useItem(8, world);
		// The Healthkit adds 0.25 life and a later Painkiller 0.05. Both cap life at 1.0, as 0.98
		// + 0.05 and 0.9 + 0.25 show.
		assertEquals(0.75f, world.hero.life, 1e-6);
		inventory.addItem(new Painkiller());
		inventory.useItem(8, world);
		assertEquals(0.8f, world.hero.life, 1e-6);
		world.hero.life = 0.98f;
		inventory.addItem(new Painkiller());
		inventory.addItem(new Healthkit());
		inventory.useItem(8, world);
		assertEquals(1.0f, world.hero.life, 0.0f);
		world.hero.life = 0.9f;
		inventory.useItem(8, world);
		assertEquals(1.0f, world.hero.life, 0.0f);
		assertEquals(8, items.size());
	}

	/** How many pixels the weather paints over black. */
	static int painted() {
		Image img = Image.createImage(AFTRuntime.SCREEN_WIDTH, AFTRuntime.SCREEN_HEIGHT);
		Graphics g = img.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		world.weather.draw(g);
		int[] rgb = new int[img.getWidth() * img.getHeight()];
		img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		int n = 0;
		for (int i = 0; i < rgb.length; i++) if ((rgb[i] & 0xFFFFFF) != 0) n++;
		return n;
	}

	@Test
	public void rainFallsAndTheWeatherChanges() {
		// getClass is compared exactly, so a subclass of Rain would fail here.
		assertEquals(Rain.class, AFTWeather.currentWeather.getClass());
		assertEquals(AFTWeatherType.RAIN, AFTWeather.currentWeather.type);
		assertTrue(painted() > 0);
		world.weather.setWeather(AFTWeatherType.SNOW, 5);
		assertTrue(AFTWeather.currentWeather instanceof Snow);
		world.weather.setWeather(AFTWeatherType.ACID_RAIN, 5);
		assertTrue(AFTWeather.currentWeather instanceof AcidRain);
		assertEquals(AFTWeatherType.ACID_RAIN, AFTWeather.currentWeather.type);
		assertTrue(painted() > 0);
		world.weather.setWeather(AFTWeatherType.RAIN, 5);
		assertEquals(Rain.class, AFTWeather.currentWeather.getClass());
		world.weather.setWeather(AFTWeatherType.CLEAR, 5);
		assertEquals(AFTWeatherType.CLEAR, AFTWeather.currentWeather.type);
		// CLEAR draws nothing, so no pixel changes.
		assertEquals(0, painted());
	}
}
