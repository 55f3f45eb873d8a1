/*
 * One-use medical item that raises hero life by 0.25 on use, never past max_health.
 */
package engine.game.inventory.items;

import engine.game.inventory.AFTInventoryItem;
import engine.game.world.AFTWorld;

public class Healthkit extends AFTInventoryItem {

	public Healthkit() {
		type = ITEM_MEDIC;
		once_used = true;
	
	}
	
	public void Use(AFTWorld world) {
		world.hero.life += 0.25;
		// Clamp example: with max_health 1.0 and life 0.9, the sum 1.15 is cut back to 1.0.
		if (world.hero.life > world.hero.max_health) world.hero.life = world.hero.max_health;
	}
	
	
}
