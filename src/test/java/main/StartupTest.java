package main;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import engine.AFTEngine;
import engine.api.AFTRuntime;

/**
 * GameMidlet started by the emulator as a phone starts it: the map comes up and frames keep being
 * drawn; it pauses, resumes and ends by its keys.
 */
public class StartupTest {

	static Object field(Class c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The pixels the phone's display shows. */
	static int[] screen() throws Exception {
		EmulatorContext context = (EmulatorContext) field(Common.class, MIDletBridge.getMicroEmulator(), "emulatorContext");
		Image buffer = context.getDisplayComponent().getDisplayImage();
		int[] rgb = new int[buffer.getWidth() * buffer.getHeight()];
		buffer.getRGB(rgb, 0, buffer.getWidth(), 0, 0, buffer.getWidth(), buffer.getHeight());
		return rgb;
	}

	static boolean drawing() throws Exception {
		int[] before = screen();
		Thread.sleep(300);
		return !java.util.Arrays.equals(before, screen());
	}

	@Test
	public void startsDrawsPausesResumesAndExits() throws Exception {
		GameMidlet midlet = (GameMidlet) Emulator.boot(GameMidlet.class);
		Thread.sleep(500);
		GameScreen screen = (GameScreen) AFTRuntime.DEVICE_DISPLAY.getCurrent();
		AFTEngine engine = (AFTEngine) field(GameScreen.class, screen, "engine");
		assertEquals(2, engine.engine_state);
		assertEquals(640, engine.world.width);
		assertEquals(40, engine.world.background.getColumns());
		assertEquals(1, engine.world.background.getCell(0, 0));
		assertNotNull(engine.world.hero);
		// the HUD's stamina bar is on screen over the world, and the rain moves
		int[] rgb = screen();
		assertEquals(0xFF000088, rgb[(AFTRuntime.SCREEN_HEIGHT - 34) * AFTRuntime.SCREEN_WIDTH + 30] | 0xFF000000);
		assertTrue(drawing());

		midlet.pauseApp();
		Thread.sleep(100);
		assertEquals(1, engine.engine_state);
		assertFalse(drawing());
		midlet.startApp();
		assertEquals(2, engine.engine_state);
		assertTrue(drawing());

		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-7);
		Thread.sleep(300);
		assertNull(field(GameMidlet.class, midlet, "gameScreen"));
	}
}
