/*
 * Represents one sprite particle: an image, its size, a velocity and two position pairs, one for
 * world space and one for screen space. move advances the world pair and localMove the screen
 * pair, each by speed times AFTRuntime.frametime, and draw chooses which pair to render from.
 * setSize and setTransparency replace the held image with the processed result, so every later
 * draw uses the new bitmap.
 */
package engine.game.world.particlesystem;

import engine.api.AFTRuntime;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class implements particles that can be animated using engine's
 * particle system.
 */
public class AFTParticle {
	
	/**
	 * Particle image.
	 */
	public Image img;
	/**
	 * Particle X coordinate in world.
	 */
	public float world_x;
	/**
	 * Particle Y coordinate in world.
	 */
	public float world_y;
	/**
	 * Particle X coordinate in screen.
	 */
	public float screen_x;
	/**
	 * Particle Y coordinate in screen.
	 */
	public float screen_y;
	/**
	 * Particle width.
	 */
	public int width;
	/**
	 * Particle height.
	 */
	public int height;
	/**
	 * Particle speed vector, horizontal.
	 */
	public float speed_x;
	/**
	 * Particle speed vector, vertical.
	 */
	public float speed_y;
	
	/**
	 * Constructs particle.
	 * @param img - particle image
	 */
	public AFTParticle(Image img) {
		this.img = img;	
		// Size is read from the image, so img must be non-null here; afterwards setSize keeps
		// width and height in step with the resized bitmap.
		this.width = this.img.getWidth();
		this.height = this.img.getHeight();
	}
	
	/**
	 * Sets particle size.
	 * @param w - width
	 * @param h - height
	 */
	public void setSize(int w, int h) {
		this.img = AFTResourceUtils.resizeImage(img, w, h);
		this.width = w;
		this.height = h;
	}
	
	/**
	 * Sets particle transparency.
	 * @param alpha - transparency level
	 */
	public void setTransparency(float alpha) {
		this.img = AFTResourceUtils.setTransparency(img, alpha, true);
	}
	
	/**
	 * Draws particle.
	 * @param g - Graphics object
	 */
	public void draw(Graphics g) {
	
		// A world coordinate below zero on either axis switches rendering to the screen pair; Snow
		// sets both to -999 so its flakes always draw at screen positions. The int cast truncates
		// toward zero, so screen_y -3.7 draws at -3.
		if(world_x < 0 || world_y < 0) {
			g.drawImage(img, (int) screen_x, (int) screen_y, 0);
		} else {
			g.drawImage(img, (int) world_x, (int) world_y, 0);
		}
		
	}
	
	/**
	 * Animates particle in world coordinates.
	 */
	public void move() {
	
		// Example: speed_x 0.5 with frametime 20 moves the particle 10 units per call.
		world_x += speed_x * AFTRuntime.frametime;
		world_y += speed_y * AFTRuntime.frametime;
		
	}
	
	/**
	 * Animates particle in screen coordinates.
	 */
	public void localMove() {
	
		screen_x += speed_x * AFTRuntime.frametime;
		screen_y += speed_y * AFTRuntime.frametime;
		
	}

}
