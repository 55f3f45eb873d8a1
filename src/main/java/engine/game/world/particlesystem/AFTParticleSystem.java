/*
 * Holds an emitter array; processParticles has an empty body.
 */
package engine.game.world.particlesystem;

import javax.microedition.lcdui.Graphics;

public class AFTParticleSystem {
	
	public AFTParticleEmitter[] emitters;
	
	public void processParticles(Graphics g) {
		
	}

}
