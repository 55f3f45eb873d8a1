/*
 * Loads a location from a map resource and then runs and draws it. loadLocation reads the tileset
 * and tile grid, the static models and the hero's start position, scatters 100 random trees and
 * starts rain. It must run before update or draw, because it creates the background, hero,
 * objects, weather and visible_objects. update runs the hero's and objects' think, pushes moving
 * things back from the world edges and dispatches touch calls on collisions. draw centres a camera
 * on the hero, clamped to the world edges, culls and depth-sorts nearby objects, then paints the
 * background, objects and weather.
 */
package engine.game.world;

import engine.api.AFTRuntime;
import engine.game.creatures.AFTHero;
import engine.game.world.objects.Model;
import engine.game.world.weather.AFTWeather;
import engine.game.world.weather.AFTWeatherType;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Class to maintain and display common game world.
 */
public class AFTWorld {

	/** Overall world size in pixels */
	public int width, height;

	/** World current coordinates */
	public float world_x, world_y;

	/** Game background map */
	public AFTBackground background;

	/** Weather operation manager */
	public AFTWeather weather;

	/** Basic world's hero */
	public AFTHero hero;

	/** World's objects */
	private Vector objects;

	/** Currently visible world's objects */
	private Vector visible_objects;
	/**
	 * Mirrors objects.size() and is used as the loop bound everywhere, so objects must be added
	 * only through addObject and removed only through removeDeadObjects.
	 */
	public int objects_count = 0;

	/**
	 * Procedure to load some location from file.
	 * 
	 * @param name
	 *            Location's file name.
	 */
	public void loadLocation(String name) {
		try {
			// Any IOException from here to the last read is caught below and printed, which can
			// leave the fields partly set.
			DataInputStream dis = new DataInputStream(getClass()
					.getResourceAsStream("/res/maps/".concat(name)));
			String header = dis.readUTF();
			// Only a stream starting with the UTF string "AFTMB" is parsed as a map; otherwise
			// loading goes straight to tree planting.
			if (header.equals("AFTMB")) { // AFT Map file
				String tmp_name = "/res/gfx/tilesets/".concat(dis.readUTF());
				int map_width = dis.readInt();
				int map_height = dis.readInt();
				// Each tile index is one byte; readByte is signed, so stored values above 127 come
				// back negative.
				int[] map = new int[map_width * map_height];
				for (int i = 0; i < map.length; ++i) {
					map[i] = dis.readByte();
				}
				// read world background
				int tile_width = dis.readInt();
				int tile_height = dis.readInt();
				background = new AFTBackground(AFTResourceUtils
						.loadImage(tmp_name), map_width, map_height,
						tile_width, tile_height);
				background.setMap(map);
				// World size in pixels is tiles times tile size, e.g. 40 tiles × 32 px = 1280 px
				// wide.
				width = map_width * tile_width;
				height = map_height * tile_height;
				// read static objects
				int static_obj = dis.readInt();
				// The vector size is only an initial capacity; the count is reset because
				// addObject loops over objects_count.
				objects = new Vector(static_obj);
				objects_count = 0;
				for (int i = 0; i < static_obj; ++i) {
					String tmp_entity_type = dis.readUTF();
					// An env_model record is an image name, x, y and four bounding-box ints a, b
					// (offset) and c, d (size).
					if (tmp_entity_type.equals("env_model")) {
						tmp_name = "/res/gfx/objects/".concat(dis.readUTF());
						Model tmp_model = new Model(AFTResourceUtils
								.loadImage(tmp_name));
						int x = dis.readInt();
						int y = dis.readInt();
						tmp_model.bbox_a = dis.readInt();
						tmp_model.bbox_b = dis.readInt();
						tmp_model.bbox_c = dis.readInt();
						tmp_model.bbox_d = dis.readInt();
						tmp_model.solid = true;
						tmp_model.setWorldPosition(x, y);
						addObject(tmp_model);
					}
				}
				// read hero's position (if specified)
				int x = dis.readInt();
				int y = dis.readInt();
				hero = new AFTHero();
				// Both negative means a random start inside the world, e.g. world width 1280 and
				// hero width 32 gives x between 0 and 1248; a single negative coordinate is just
				// clamped to 0 below.
				if (x < 0 && y < 0) {
					x = AFTRandomUtils.getInt(0, width - hero.width);
					y = AFTRandomUtils.getInt(0, height - hero.height);
				}
				if (x < 0) {
					x = 0;
				}
				if (x > width - hero.width) {
					x = width - hero.width;
				}
				if (y < 0) {
					y = 0;
				}
				if (y > height - hero.height) {
					y = height - hero.height;
				}
				hero.setWorldPosition(x, y);
				// Pushes the hero out of each object one pixel at a time, in the direction given
				// by which side of the object's origin the hero's origin lies on.
				for (int i = 0; i < objects_count; ++i) {
					AFTPointMapObject tmp_obj = (AFTPointMapObject) objects
							.elementAt(i);
					if (hero.world_x < tmp_obj.world_x) {
						while (collides(hero, tmp_obj)) {
							hero.moveObject(-1.0f, 0.0f);
						}
					}
					if (hero.world_x > tmp_obj.world_x) {
						while (collides(hero, tmp_obj)) {
							hero.moveObject(1.0f, 0.0f);
						}
					}
					if (hero.world_y < tmp_obj.world_y) {
						while (collides(hero, tmp_obj)) {
							hero.moveObject(0.0f, -1.0f);
						}
					}
					if (hero.world_y > tmp_obj.world_y) {
						while (collides(hero, tmp_obj)) {
							hero.moveObject(0.0f, 1.0f);
						}
					}
				}
				dis.close();
			}
			// plant some trees
			Model m = null;
			// Each of the 100 trees gets one of three images with hand-set boxes and a random
			// position in 0..width, 0..height; addObject may then nudge it off earlier objects.
			for (int i = 0; i < 100; ++i) {
				int rand = AFTRandomUtils.getInt(0, 2);
				switch (rand) {
				case 0: {
					m = new Model(AFTResourceUtils
							.loadImage("/res/gfx/objects/tree0.png"));
					m.bbox_a = 10;
					m.bbox_b = 80;
					m.bbox_c = 39;
					m.bbox_d = 25;
					m.solid = true;
					break;
				}
				case 1: {
					m = new Model(AFTResourceUtils
							.loadImage("/res/gfx/objects/tree1.png"));
					// A negative a starts the box 10 px left of the tree's origin.
					m.bbox_a = -10;
					m.bbox_b = 65;
					m.bbox_c = 70;
					m.bbox_d = 30;
					m.solid = true;
					break;
				}
				case 2: {
					m = new Model(AFTResourceUtils
							.loadImage("/res/gfx/objects/tree2.png"));
					m.bbox_a = 25;
					m.bbox_b = 55;
					m.bbox_c = 15;
					m.bbox_d = 15;
					m.solid = true;
					break;
				}
				}
				m.setWorldPosition(AFTRandomUtils.getInt(0, width), AFTRandomUtils
						.getInt(0, height));
				addObject(m);
			}
			weather = new AFTWeather();
			// Rain amount scales with screen width, e.g. 240 / 20 = 12.
			weather.setWeather(AFTWeatherType.RAIN, AFTRuntime.SCREEN_WIDTH / 20);
			visible_objects = new Vector();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Procedure to sort visible (currently viewed) objects by their z-index.
	 */
	private void sortObjects() {
		// Bubble sort on the top of the bounding box (world_y + bbox_b): each pass j moves the
		// smallest remaining key to position j, so higher objects are painted first and lower ones
		// over them; equal keys are never swapped.
		for (int j = 0; j < visible_objects.size(); ++j) {
			for (int i = visible_objects.size() - 2; i >= j; --i) {
				AFTPointMapObject obj1 = (AFTPointMapObject) visible_objects
						.elementAt(i);
				AFTPointMapObject obj2 = (AFTPointMapObject) visible_objects
						.elementAt(i + 1);
				if (obj1.world_y + obj1.bbox_b > obj2.world_y + obj2.bbox_b) {
					visible_objects.setElementAt(obj2, i);
					visible_objects.setElementAt(obj1, i + 1);
				}
			}
		}
	}

	/**
	 * Procedure to dynamically add some object to world.
	 */
	public void addObject(AFTPointMapObject obj) {
		// Same one-pixel push-out as for the hero in loadLocation, against the stored objects in
		// index order.
		for (int i = 0; i < objects_count; ++i) {
			AFTPointMapObject tmp_obj = (AFTPointMapObject) objects
					.elementAt(i);
			if (obj.world_x < tmp_obj.world_x) {
				while (collides(obj, tmp_obj)) {
					obj.moveObject(-1.0f, 0.0f);
				}
			}
			if (obj.world_x > tmp_obj.world_x) {
				while (collides(obj, tmp_obj)) {
					obj.moveObject(1.0f, 0.0f);
				}
			}
			if (obj.world_y < tmp_obj.world_y) {
				while (collides(obj, tmp_obj)) {
					obj.moveObject(0.0f, -1.0f);
				}
			}
			if (obj.world_y > tmp_obj.world_y) {
				while (collides(obj, tmp_obj)) {
					obj.moveObject(0.0f, 1.0f);
				}
			}
		}
		objects.addElement(obj);
		++objects_count;
	}

	/**
	 * Procedure to deleting and remove all dead objects.
	 */
	private void removeDeadObjects() {
		int old_count = objects_count;
		// walk backwards so removals don't shift unvisited elements
		for (int i = old_count - 1; i >= 0; --i) {
			AFTPointMapObject tmp_obj = (AFTPointMapObject) objects
					.elementAt(i);
			if (tmp_obj.is_dead) {
				objects.removeElementAt(i);
				// Keeps objects_count equal to the vector size after each removal.
				--objects_count;
			}
		}
	}

	/**
	 * Procedure to think for all world objects.
	 */
	public void update() {
		hero.think();
		// Within current_speed of an edge, the hero is pushed back inward by that speed, e.g.
		// speed 2 and world_x 1.5 gives 3.5.
		if (hero.world_x <= hero.current_speed) {
			hero.moveObject(hero.current_speed, 0.0f);
		}
		if (hero.world_x + hero.width >= width - hero.current_speed) {
			hero.moveObject(-hero.current_speed, 0.0f);
		}
		if (hero.world_y <= hero.current_speed) {
			hero.moveObject(0.0f, hero.current_speed);
		}
		if (hero.world_y + hero.height >= height - hero.current_speed) {
			hero.moveObject(0.0f, -hero.current_speed);
		}
		// Removing dead objects first means the loop below never visits a dead object.
		removeDeadObjects();

		for (int i = 0; i < objects_count; ++i) {
			AFTPointMapObject obj1 = (AFTPointMapObject) objects.elementAt(i);
			obj1.think();
			// Every object, dynamic or not, is tested against the hero, and both sides get touch.
			if (collides(hero, obj1)) {
				obj1.touch(hero);
				hero.touch(obj1);
			}
			if (obj1.movetype == AFTPointMapObject.MOVETYPE_DYNAMIC) {
				if (obj1.world_x <= obj1.current_speed) {
					obj1.moveObject(obj1.current_speed, 0.0f);
				}
				if (obj1.world_x + obj1.width >= width - obj1.current_speed) {
					obj1.moveObject(-obj1.current_speed, 0.0f);
				}
				if (obj1.world_y <= obj1.current_speed) {
					obj1.moveObject(0.0f, obj1.current_speed);
				}
				if (obj1.world_y + obj1.height >= height - obj1.current_speed) {
					obj1.moveObject(0.0f, -obj1.current_speed);
				}
				// Pairs are checked only from the lower-index object, and only when that object is
				// dynamic, so each such pair is touched once per update.
				for (int j = objects_count - 1; j > i; --j) {
					AFTPointMapObject obj2 = (AFTPointMapObject) objects
							.elementAt(j);
					if (collides(obj1, obj2)) {
						obj1.touch(obj2);
						obj2.touch(obj1);
					}
				}
			}
		}
	}

	/**
	 * Procedure to display one game frame.
	 */
	public void draw(Graphics g) {
		// Offset that puts the hero's centre at the screen centre, e.g. hero x 100, half width 16,
		// half screen 120 gives -(100+16-120) = 4, clamped to 0 below; the lower clamp runs last,
		// so it wins when the world is narrower than the screen.
		world_x = -(hero.world_x + hero.half_width - AFTRuntime.HALF_SCREEN_WIDTH);
		world_y = -(hero.world_y + hero.half_height - AFTRuntime.HALF_SCREEN_HEIGHT);
		if (world_x > 0) {
			world_x = 0;
		}
		if (world_x < AFTRuntime.SCREEN_WIDTH - width) {
			world_x = AFTRuntime.SCREEN_WIDTH - width;
		}
		if (world_y > 0) {
			world_y = 0;
		}
		if (world_y < AFTRuntime.SCREEN_HEIGHT - height) {
			world_y = AFTRuntime.SCREEN_HEIGHT - height;
		}
		background.setPosition((int) world_x, (int) world_y);
		// Rebuilt every frame; the hero is always included.
		visible_objects.removeAllElements();
		hero.setPosition((int) (hero.world_x + world_x), (int) (hero.world_y + world_y));
		visible_objects.addElement(hero);
		for (int i = 0; i < objects_count; ++i) {
			AFTPointMapObject obj = (AFTPointMapObject) objects.elementAt(i);
			obj.setPosition((int) (obj.world_x + world_x), (int) (obj.world_y + world_y));
			// The assignment stores the visibility flag on the object and tests it; the window is
			// half the larger screen side around the hero's origin, stretched 100 more above and
			// 50 more below, e.g. 240×320 gives ±160 in x and -260..+210 in y.
			if (obj.visible = obj.world_x + obj.width > hero.world_x
					- Math.max(AFTRuntime.HALF_SCREEN_WIDTH, AFTRuntime.HALF_SCREEN_HEIGHT)
					&& obj.world_x < hero.world_x
							+ Math.max(AFTRuntime.HALF_SCREEN_WIDTH, AFTRuntime.HALF_SCREEN_HEIGHT)
					&& obj.world_y + obj.height > hero.world_y - 100
							- Math.max(AFTRuntime.HALF_SCREEN_WIDTH, AFTRuntime.HALF_SCREEN_HEIGHT)
					&& obj.world_y < hero.world_y + 50
							+ Math.max(AFTRuntime.HALF_SCREEN_WIDTH, AFTRuntime.HALF_SCREEN_HEIGHT)) {
				visible_objects.addElement(obj);
			}
		}
		// Sorting must precede painting; background goes first and weather last, as an overlay.
		sortObjects();
		background.paint(g);
		for (int i = 0; i < visible_objects.size(); ++i) {
			AFTPointMapObject obj = (AFTPointMapObject) visible_objects
					.elementAt(i);
			obj.paint(g);
		}
		weather.draw(g);
	}

	/**
	 * Procedure for common collision detection.
	 */
	public static final boolean collides(AFTPointMapObject obj1,
			AFTPointMapObject obj2) {
		// Axis-aligned overlap of the two boxes, each at world position plus (a, b) with size (c,
		// d); strict comparisons mean boxes that only share an edge, e.g. x 0..10 and 10..20, do
		// not collide.
		return (obj1.world_x + obj1.bbox_a < obj2.world_x + obj2.bbox_a + obj2.bbox_c
				&& obj1.world_x + obj1.bbox_a + obj1.bbox_c > obj2.world_x
						+ obj2.bbox_a
				&& obj1.world_y + obj1.bbox_b < obj2.world_y + obj2.bbox_b + obj2.bbox_d && obj1.world_y
				+ obj1.bbox_b + obj1.bbox_d > obj2.world_y + obj2.bbox_b);
	}
}
