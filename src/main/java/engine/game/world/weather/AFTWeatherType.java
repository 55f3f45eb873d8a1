/*
 * Base weather record holding a type code, an intensity, and start and duration times, with
 * processWeather as the per-frame drawing hook that subclasses such as Snow and AcidRain override.
 * The base hook draws nothing, and type stays -1, the CLEAR code, unless a subclass assigns it.
 */
package engine.game.world.weather;

import javax.microedition.lcdui.Graphics;

/**
 * This class defines weather type parameters such as weather type and weather intensity.
 */
public class AFTWeatherType {
	
	// Pre-defined weather types.
	
	public final static byte CLEAR = -1;
	public final static byte RAIN = 0;
	public final static byte SNOW = 1;
	public final static byte ACID_RAIN = 2;
	
	public byte type = CLEAR;
	public int precIntensity;
	public long precStartTime;
	public long precDuration;
	
	public AFTWeatherType() {
	}
	
	public AFTWeatherType(int intensity) {
		this.precIntensity = intensity;
	}
	
	/**
	 * Redefine this method on child implementations to implement special weather effects.
	 */
	public void processWeather(Graphics g) {
		
	}
	
	public void setIntensity(int intensity) {
		precIntensity = intensity;
	}

}
