/*
 * Animates snowfall with a fixed pool of AFTParticle flakes, one per unit of intensity. Each flake
 * gets world coordinates of -999 so AFTParticle.draw uses its screen position, which starts a
 * random distance above the top edge in a random column. Every processWeather call moves each
 * flake down by its own speed, sends flakes that passed the bottom back above the screen with a
 * new column and speed, then draws it.
 */
package engine.game.world.weather;

import engine.api.AFTRuntime;
import engine.game.world.AFTTime;
import engine.game.world.particlesystem.AFTParticle;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;

/**
 * This class implements snowfall using particles.
 */
public class Snow extends AFTWeatherType {
	
	/**
	 * The length is fixed at construction and processWeather indexes up to precIntensity, so
	 * precIntensity must not later be raised above it through setIntensity.
	 */
	AFTParticle[] particles;
	
	/**
	 * Constructs snowfall using default intensity.
	 */
	public Snow() {
		type = SNOW;
		precIntensity = AFTRuntime.SCREEN_WIDTH/15;
		precStartTime = AFTTime.time - 1800;
		particles = new AFTParticle[this.precIntensity];
		for(int i = 0; i < precIntensity; i++) {
			particles[i] = new AFTParticle(AFTResourceUtils.loadImage("/res/gfx/effects/snow.png"));
			particles[i].setTransparency(AFTRandomUtils.getFloat(0.4f, 0.65f));
			particles[i].world_y = particles[i].world_x = -999f;
			// The start sits a random offset above the top edge: an 8-pixel flake with offset 100
			// starts at -108, so flakes enter one by one rather than as a row. speed_x stays 0, so
			// they fall straight down.
			particles[i].screen_y = -particles[i].height - AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_HEIGHT);
			particles[i].screen_x = AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_WIDTH);
			particles[i].speed_y = AFTRandomUtils.getFloat(0.3f, 0.8f);		
		}
	}
	
	/**
	 * Constructs snowfall using user-given intensity.
	 */
	public Snow(int intensity) {
		type = SNOW;
		precIntensity = intensity;
		particles = new AFTParticle[this.precIntensity];
		for(int i = 0; i < precIntensity; i++) {
			particles[i] = new AFTParticle(AFTResourceUtils.loadImage("/res/gfx/effects/snow.png"));
			particles[i].setTransparency(0.65f);
			particles[i].world_y = particles[i].world_x = -999f;
			particles[i].screen_y = -particles[i].height - AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_HEIGHT);
			particles[i].screen_x = AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_WIDTH);
			particles[i].speed_y = AFTRandomUtils.getFloat(0.3f, 0.8f);		
		}
	}
	
	/**
	 * Draws & animates snowfall.
	 */
	public void processWeather(Graphics g) {
		for(int i = 0; i < precIntensity; i++) {
			AFTParticle p = particles[i];
			p.localMove();
			// The strict comparison recycles a flake only once its top edge is below the screen.
			if(p.screen_y > AFTRuntime.SCREEN_HEIGHT) {
				p.screen_y = -p.height - AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_HEIGHT);
				p.screen_x = AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_WIDTH);
				p.speed_y = AFTRandomUtils.getFloat(0.3f, 0.8f);
			}
			p.draw(g);
		}
	}

}
