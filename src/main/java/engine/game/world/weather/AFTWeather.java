/*
 * Keeps the active weather effect and forwards drawing to it. setWeather builds a fresh effect for
 * a type code and intensity and stores it in the static currentWeather. It then stamps the
 * effect's start from AFTTime.time and zeroes its duration. draw calls that object's
 * processWeather, so each subclass supplies its own animation. Because currentWeather is static,
 * all instances share one effect, and every constructor call resets it to one that draws nothing.
 */
package engine.game.world.weather;

import engine.game.world.AFTTime;

import javax.microedition.lcdui.Graphics;

/**
 * This class handles weather particle effects.
 */
public class AFTWeather {
	
	private Rain weatherRain;
	private AcidRain weatherAcidRain;
	private Snow weatherSnow;
	
	public static AFTWeatherType currentWeather;
	
	/**
	 * Constructs weather.
	 */
	public AFTWeather() {
		currentWeather = new AFTWeatherType();
	}
	
	/**
	 * Creates essentials for selected weather.
	 * @param particle_type - weather type
	 * @param intensity - pre-defined weather intensity
	 * @return pre-defined weather parameters (weather type)
	 */
	private AFTWeatherType createParticles(int particle_type, int intensity) {
		
		switch(particle_type) {
		case AFTWeatherType.RAIN:
			weatherRain = new Rain(intensity);
			return weatherRain;
		case AFTWeatherType.SNOW:
			weatherSnow = new Snow(intensity);
			return weatherSnow;
		case AFTWeatherType.ACID_RAIN:
			weatherAcidRain = new AcidRain(intensity);
			return weatherAcidRain;
		case AFTWeatherType.CLEAR:
			return new AFTWeatherType();
		// Unknown codes keep the current effect, so setWeather then only restamps its timing.
		default:
			return currentWeather;
		}
		
	}
	
	/**
	 * Draws weather.
	 * @param g - Graphics object
	 */
	public void draw(Graphics g) {
	
		currentWeather.processWeather(g);
		
	}
	
	/**
	 * Sets up weather.
	 * @param particle_type - particle type
	 * @param intensity - particle intensity
	 */
	public void setWeather(int particle_type, int intensity) {
	
		currentWeather = createParticles(particle_type, intensity);
		currentWeather.precStartTime = AFTTime.time;
		currentWeather.precDuration = 0;
		
	}

}
