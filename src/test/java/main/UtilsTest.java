/*
 * Tests the engine's helper classes on their own after booting the empty Emulator MIDlet and
 * constructing a GameScreen. Most tests draw into a shared 60 by 40 image: clear blackens it
 * first, and pixel reads back 0xRRGGBB. The logger test registers a temporary file system root.
 * The other tests use the emulator's record store and resources directly, and each test sets up
 * all the state it checks.
 */
package main;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.cldc.file.FileSystem;

import engine.api.AFTRuntime;
import engine.game.stuff.weapons.AFTBullet;
import engine.game.world.AFTNavigationGrid;
import engine.game.world.AFTTime;
import engine.game.world.AFTWorld;
import engine.game.world.particlesystem.AFTParticle;
import engine.ui.base.AFTGuiTextBox;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;
import engine.utils.AFTSaverestore;
import engine.utils.Logger;

/** The engine's own helpers: clock, log, records, font and text box, images, randoms and more. */
public class UtilsTest {

	/**
	 * Shared canvas for the drawing tests. Any colour other than black after a draw comes from the
	 * code under test.
	 */
	static Image img;
	static Graphics g;

	@BeforeClass
	public static void boot() throws Exception {
		Emulator.boot(Emulator.class);
		new GameScreen();
		img = Image.createImage(60, 40);
		g = img.getGraphics();
	}

	static void clear() {
		g.setColor(0);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void gameClockLosesNoTime() {
		long time = AFTTime.time;
		// 55 ms gives two ticks. Moving lastTime back only 5 ms more then yields a third tick,
		// which needs the 15 ms left from the first call to be kept. A fresh 20 ms gives one more
		// tick.
		AFTTime.lastTime = System.currentTimeMillis() - 55;
		AFTTime.checkTime();
		assertEquals(time + 2, AFTTime.time);
		AFTTime.lastTime -= 5;
		AFTTime.checkTime();
		assertEquals(time + 3, AFTTime.time);
		AFTTime.lastTime = System.currentTimeMillis() - 20;
		AFTTime.checkTime();
		assertEquals(time + 4, AFTTime.time);
	}

	static String stamp(Calendar c) {
		// Hour, minute and second without zero padding, then a space: the prefix each log line
		// must end with before its text.
		return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + " ";
	}

	@Test
	public void loggerWritesTheDateAndEachLinesTime() throws Exception {
		File root = Files.createTempDirectory("fs").toFile();
		new File(root, "root1").mkdir();
		Map config = new HashMap();
		config.put("fsRoot", root.getPath() + "/");
		// Points MicroEmulator's file connection at a temporary directory whose root1 folder
		// receives after_log.txt.
		new FileSystem().registerImplementation(config);

		Calendar now = Calendar.getInstance();
		Logger.init();
		Thread.sleep(1100);
		Calendar before = Calendar.getInstance();
		Logger.write("one");
		Calendar after = Calendar.getInstance();
		Logger.write("two");
		Logger.stop();

		List lines = Files.readAllLines(new File(root, "root1/after_log.txt").toPath());
		assertEquals(3, lines.size());
		int day = now.get(Calendar.DAY_OF_MONTH);
		// The first line is the date in brackets: the day padded to two digits, the month
		// unpadded, and a dash between the parts.
		assertEquals("[" + (day < 10 ? "0" : "") + day + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR) + "]", lines.get(0));
		String one = (String) lines.get(1);
		// The second can roll over between reading the clock and writing, so either the stamp just
		// before or the one just after is accepted.
		assertTrue(one.endsWith(stamp(before) + "one") || one.endsWith(stamp(after) + "one"));
		assertTrue(((String) lines.get(2)).endsWith(" two"));
	}

	@Test
	public void recordsAreSavedReplacedAndRestored() {
		AFTSaverestore.create("aft");
		AFTSaverestore.save("aft", 1, 42);
		AFTSaverestore.save("aft", 2, "first");
		AFTSaverestore.save("aft", 3, new byte[] {1, 2, 3});
		// Saving record 2 again replaces "first", so restoring it must give "second".
		AFTSaverestore.save("aft", 2, "second");
		AFTSaverestore.close();
		assertTrue(AFTSaverestore.dataExists("aft"));
		assertFalse(AFTSaverestore.dataExists("none"));
		AFTSaverestore.open("aft");
		assertEquals(42, AFTSaverestore.restoreInt("aft", 1));
		assertEquals("second", AFTSaverestore.restoreString("aft", 2));
		assertArrayEquals(new byte[] {1, 2, 3}, AFTSaverestore.restore("aft", 3));
		// A record never written restores as null.
		assertNull(AFTSaverestore.restore("aft", 4));
		AFTSaverestore.close();
	}

	@Test
	public void fontDrawsAndMeasuresByItsGlyphs() {
		assertEquals(4, AFTRuntime.font.charWidth(0));
		assertEquals(4, AFTRuntime.font.charWidth(13));
		// The test requires glyphs 0 and 13 to be 4 wide and "12 $" to measure 19.
		assertEquals(19, AFTRuntime.font.stringWidth("12 $"));
		clear();
		AFTRuntime.font.drawString(g, "10", 5, 5, 0xFF00FF00);
		assertEquals(0x00FF00, pixel(img, 5, 5));
		// "1" covers x 5 to 8 down to y 11, column 9 is empty, and "0" starts at x 10: a 4-pixel
		// glyph plus a one-pixel gap. That also gives 19 for four 4-wide glyphs (4 × 4 + 3).
		assertEquals(0x00FF00, pixel(img, 8, 11));
		assertEquals(0, pixel(img, 9, 5));
		assertEquals(0x00FF00, pixel(img, 10, 5));
		assertEquals(0, pixel(img, 5, 12));
	}

	@Test
	public void textBoxWrapsScrollsAndKnowsWhenEmpty() throws Exception {
		AFTGuiTextBox box = new AFTGuiTextBox();
		box.width = 30;
		box.height = 12;
		box.setText("10 10 10");
		box.setTextColor(0xFF00FF00);
		box.resetScroll();
		box.scroll_y = 1;
		box.scroll_speed = 0;
		Thread.sleep(5);
		clear();
		box.draw(g);
		assertEquals(0x00FF00, pixel(img, 1, 2));
		// At width 30, "10 10 10" wraps, so a second line shows at y 10 and x 21 stays dark.
		assertEquals(0x00FF00, pixel(img, 1, 10));
		assertEquals(0, pixel(img, 21, 2));
		Thread.sleep(5);
		clear();
		box.draw(g);
		assertEquals(0, pixel(img, 1, 2));
		// Between the two draws the text shifts down one pixel, from y 2 to y 3.
		assertEquals(0x00FF00, pixel(img, 1, 3));

		assertFalse(box.isEmpty());
		box.setText("");
		assertTrue(box.isEmpty());
		// Both an empty string and null count as empty.
		box.setText(null);
		assertTrue(box.isEmpty());
	}

	@Test
	public void imagesAreCachedMadeUpResizedFadedAndSmoothed() {
		String path = "/res/gfx/interface/inventory/items/flyaga.png";
		Image water = AFTResourceUtils.loadImage(path);
		assertSame(water, AFTResourceUtils.loadImage(path));
		// loadImage returns the same object for a repeated path, while directLoad returns a new
		// one.
		assertNotSame(water, AFTResourceUtils.directLoad(path));
		Image missing = AFTResourceUtils.loadImage("/res/missing.png");
		assertEquals(32, missing.getWidth());
		assertEquals(0xFFFF00, pixel(missing, 0, 0));
		// A missing path still gives loadImage a 32-pixel-wide image, but directLoad returns null.
		assertNull(AFTResourceUtils.directLoad("/res/missing.png"));

		Image small = AFTResourceUtils.resizeImage(water, 11, 5);
		assertEquals(11, small.getWidth());
		assertEquals(5, small.getHeight());
		assertEquals(0x2040C0, pixel(small, 10, 4));
		int[] argb = new int[1];
		AFTResourceUtils.setTransparency(water, 0.5f, true).getRGB(argb, 0, 1, 0, 0, 1, 1);
		// Factor 0.5 scales alpha 0xFF to 0x7F (255 × 0.5 = 127.5, truncated) and keeps the
		// colour.
		assertEquals(0x7F2040C0, argb[0]);

		// rows of one colour each: blurring along the rows only gives the image back whole
		int[] rows = {0xFF0000, 0xFF0000, 0xFF0000, 0x0000FF, 0x0000FF, 0x0000FF};
		Image smoothed = AFTResourceUtils.smooth(Image.createRGBImage(rows, 3, 2, false), 1, 0);
		assertEquals(3, smoothed.getWidth());
		for (int i = 0; i < rows.length; i++) assertEquals(rows[i], pixel(smoothed, i % 3, i / 3));
	}

	@Test
	public void randomsStayInTheirRanges() {
		boolean low = false, high = false;
		for (int i = 0; i < 1000; i++) {
			int n = AFTRandomUtils.getInt(2, 5);
			long l = AFTRandomUtils.getLong(10, 20);
			float f = AFTRandomUtils.getFloat(0.3f, 0.8f);
			// The int and long ranges include both ends; the float range excludes its top.
			assertTrue(n >= 2 && n <= 5 && l >= 10 && l <= 20 && f >= 0.3f && f < 0.8f);
			low |= n == 2;
			high |= n == 5;
		}
		// 1000 draws must reach both ends of 2 to 5, so the upper bound is really reachable.
		assertTrue(low && high);
	}

	@Test
	public void navigationGridCoversTheWorldInEightUnitCells() throws Exception {
		AFTWorld world = new AFTWorld();
		world.width = 100;
		world.height = 64;
		AFTNavigationGrid grid = new AFTNavigationGrid();
		grid.calculateNavigationGrid(world);
		int[][] cells = (int[][]) StartupTest.field(AFTNavigationGrid.class, grid, "node_grid");
		// A 100 by 64 world gives 12 by 8 cells: 100 / 8 truncates to 12 and 64 / 8 is 8, each
		// cell 1 in an empty world.
		assertEquals(12, cells.length);
		for (int i = 0; i < cells.length; i++) assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1, 1, 1}, cells[i]);
	}

	@Test
	public void particlesMoveAndDrawInWorldOrOnScreen() {
		AFTParticle p = new AFTParticle(AFTResourceUtils.loadImage("/res/gfx/effects/snow.png"));
		p.speed_x = 0.5f;
		p.speed_y = 1.0f;
		p.world_x = p.world_y = 10;
		AFTRuntime.frametime = 2.0f;
		p.move();
		p.localMove();
		// With frametime 2, move adds speed × frametime: 10 + 0.5 × 2 = 11 and 10 + 1 × 2 = 12.
		// localMove does the same on screen coordinates starting from 0, giving screen_y 2.
		assertEquals(11.0f, p.world_x, 0.0f);
		assertEquals(12.0f, p.world_y, 0.0f);
		assertEquals(2.0f, p.screen_y, 0.0f);
		clear();
		p.draw(g);
		assertEquals(0xFFFFFF, pixel(img, 11, 12));
		assertEquals(0, pixel(img, 1, 2));
		p.world_x = -999;
		clear();
		p.draw(g);
		// With world_x at -999 the particle is drawn at its screen position (1, 2) instead of its
		// world one.
		assertEquals(0xFFFFFF, pixel(img, 1, 2));
		assertEquals(0, pixel(img, 11, 12));

		AFTBullet bullet = new AFTBullet(AFTResourceUtils.loadImage("/res/gfx/effects/snow.png"));
		bullet.setPosition(20, 20);
		clear();
		bullet.draw(g);
		assertEquals(0xFFFFFF, pixel(img, 20, 20));
		int trail = pixel(img, 0, 0) & 0xFF;
		// The bullet draws at its position plus a partly faded trail that reaches the corner.
		assertTrue(trail > 0 && trail < 0xFF);
	}
}
