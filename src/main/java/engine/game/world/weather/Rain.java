/*
 * Draws plain rain the way AcidRain draws acid rain: a streak image and a drop image stamped at
 * random screen positions every frame, precIntensity pairs a frame.
 */
package engine.game.world.weather;

import engine.api.AFTRuntime;
import engine.game.world.AFTTime;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Rain extends AFTWeatherType {

	protected Image rain;
	protected Image drops;

	public Rain(int intensity) {
		this(RAIN, intensity, "/res/gfx/effects/rain.png");
	}

	/**
	 * Sets the type and start time and loads and fades the given streak image and the drop image.
	 */
	protected Rain(byte type, int intensity, String streak) {
		this.type = type;
		precIntensity = intensity;
		precStartTime = AFTTime.time;

		rain = AFTResourceUtils.loadImage(streak, 2, 80);
		rain = AFTResourceUtils.setTransparency(rain, 0.75f, true);
		drops = AFTResourceUtils.loadImage("/res/gfx/effects/rain_drop.png");
		drops = AFTResourceUtils.setTransparency(drops, 1.5f, true);
	}

	/**
	 * Draws & animates rain.
	 */
	public void processWeather(Graphics g) {
		for(int i = 0; i < this.precIntensity; i++) {
			g.drawImage(rain, AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_WIDTH), AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_HEIGHT), 0);
			g.drawImage(drops, AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_WIDTH), AFTRandomUtils.getInt(0, AFTRuntime.SCREEN_HEIGHT), 0);
		}
	}

}
