/*
 * Projectile sprite that moves by a fixed step on each think call. It draws itself followed by
 * four trail particles built from the same image.
 */
package engine.game.stuff.weapons;

import engine.game.world.AFTPointMapObject;
import engine.game.world.particlesystem.AFTParticle;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
* Класс снаряда.
* Пуля имеет след из частиц.
*/
public class AFTBullet extends AFTPointMapObject {

	AFTParticle[] particles = new AFTParticle[4];
	
	public float damage;
	public float delta_x;
	public float delta_y;
	
	public AFTBullet(Image pic_bullet) {
		super(pic_bullet);
		for (int i = 0; i < 4; i++) {
			particles[i] = new AFTParticle(pic_bullet);
			particles[i].setTransparency((i+25) / 100.0f);
		}
	}

	/**
	 * The whole velocity is added once per call, so delta_x 3 moves the bullet 30 units over ten
	 * calls.
	 */
	public void think() {
		world_x += delta_x;
		world_y += delta_y;
	}	
	
	public void draw(Graphics g) {
		// The bullet is painted before its particles, so the trail is drawn on top of it.
		this.paint(g);
		for (int i = 0; i < 4; i++) {
			particles[i].draw(g);
		}
		
	}
	
}
