/*
 * One-use medical item that raises hero life by 0.05 on use, capped at max_health.
 */
package engine.game.inventory.items;

import engine.game.inventory.AFTInventoryItem;
import engine.game.world.AFTWorld;

public class Painkiller extends AFTInventoryItem {

	public Painkiller() {
		type = ITEM_MEDIC;
		once_used = true;
	
	}
	
	public void Use(AFTWorld world) {
		world.hero.life += 0.05;
		// Clamp example: with max_health 1.0 and life 0.97, the sum 1.02 is cut back to 1.0.
		if (world.hero.life > world.hero.max_health) world.hero.life = world.hero.max_health;
	}
	
	
}
