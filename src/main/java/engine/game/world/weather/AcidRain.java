/*
 * Draws acid rain by stamping a streak image and a drop image at random screen positions every
 * frame. Both constructors set the type and start time and load and fade both images once; they
 * differ only in where the intensity comes from. No positions are kept between frames, so each
 * processWeather call yields an independent scatter rather than moving drops.
 */
package engine.game.world.weather;

import engine.api.AFTRuntime;
import engine.game.world.AFTTime;
import engine.utils.AFTResourceUtils;

public class AcidRain extends Rain {

	public AcidRain() {
		type = ACID_RAIN;
		// Default intensity scales with screen width: a 240-pixel-wide screen gives 240/15 = 16
		// streak-and-drop pairs per frame.
		precIntensity = AFTRuntime.SCREEN_WIDTH/15;
		precStartTime = AFTTime.time;
		
		rain = AFTResourceUtils.loadImage("/res/gfx/effects/rain_acid.png", 2, 80); 
		rain = AFTResourceUtils.setTransparency(rain, 0.75f, true);
		drops = AFTResourceUtils.loadImage("/res/gfx/effects/rain_drop.png"); 
		drops = AFTResourceUtils.setTransparency(drops, 1.5f, true);
	}
	
	public AcidRain(int intensity) {
		type = ACID_RAIN;
		precIntensity = intensity;
		precStartTime = AFTTime.time;
		
		rain = AFTResourceUtils.loadImage("/res/gfx/effects/rain_acid.png", 2, 80); 
		rain = AFTResourceUtils.setTransparency(rain, 0.75f, true);
		drops = AFTResourceUtils.loadImage("/res/gfx/effects/rain_drop.png"); 
		drops = AFTResourceUtils.setTransparency(drops, 1.5f, true);
	}

}
