package engine.game.world.objects;

import engine.game.world.AFTPointMapObject;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Basic world object class. Consists basic information about any creation in
 * game universe.
 */
public class Model extends AFTPointMapObject {
	public Model(Sprite sprite) {
		super(sprite);
	}

	public Model(Image img) {
		super(img);
	}

	public Model(Image img, int width, int height) {
		super(img, width, height);
	}

	public void think() {
		if (current_animation != null) {
			playAnimation(current_animation);
		}
	}

	public void draw(Graphics g) {
		paint(g);
	}
}
