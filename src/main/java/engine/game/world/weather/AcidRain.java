/*
 * Draws acid rain by stamping a streak image and a drop image at random screen positions every
 * frame. Rain's constructor sets the type and start time and loads and fades the acid streak and
 * the drop image once; the two constructors differ only in where the intensity comes from. No
 * positions are kept between frames, so each processWeather call yields an independent scatter
 * rather than moving drops.
 */
package engine.game.world.weather;

import engine.api.AFTRuntime;

public class AcidRain extends Rain {

	public AcidRain() {
		// Default intensity scales with screen width: a 240-pixel-wide screen gives 240/15 = 16
		// streak-and-drop pairs per frame.
		this(AFTRuntime.SCREEN_WIDTH/15);
	}
	
	public AcidRain(int intensity) {
		super(ACID_RAIN, intensity, "/res/gfx/effects/rain_acid.png");
	}

}
