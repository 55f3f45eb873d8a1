/*
 * Food item whose Use adds 0.05 to the hero's stamina on a scale capped at 1.0, which is the "+5"
 * in its text.
 */
package engine.game.inventory.items;

import engine.game.inventory.AFTInventoryItem;
import engine.game.world.AFTWorld;
import engine.utils.AFTResourceUtils;

public class Water extends AFTInventoryItem {

	public Water() {
		type = ITEM_FOOD;
		once_used = true;
		image = AFTResourceUtils.loadImage("/res/gfx/interface/inventory/items/flyaga.png");
		
		description = "Вода. Выносливость +5";
	
	}
	
	public void Use(AFTWorld world) {
		world.hero.stamina += 0.05f;
		// Clamp example: stamina 0.98 becomes 1.03 and is cut back to 1.0.
		if (world.hero.stamina > 1.0f) world.hero.stamina = 1.0f; 
	}
	
	
}
