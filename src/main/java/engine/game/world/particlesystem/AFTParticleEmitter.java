/*
 * Holds an emitter position and particle array; both method bodies are empty, so the fields keep
 * their defaults.
 */
package engine.game.world.particlesystem;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AFTParticleEmitter {
	
	public float world_x;
	public float world_y;
	
	public AFTParticle[] particles;
	
	public AFTParticleEmitter(Image particleImg, int particleCount, float x, float y) {
		
	}
	
	public void processEmitter(Graphics g) {
		
	}

}
