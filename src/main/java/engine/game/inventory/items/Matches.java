/*
 * One-use item that lights a campfire: Use creates a Fire object next to the hero and adds it to
 * the world.
 */
package engine.game.inventory.items;

import engine.game.inventory.AFTInventoryItem;
import engine.game.world.AFTWorld;
import engine.game.world.objects.Fire;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;

public class Matches extends AFTInventoryItem {

	public Matches() {
		type = ITEM_SPECIAL;
		once_used = true;
		weight = 0.005f;
		image = AFTResourceUtils.loadImage("/res/gfx/interface/inventory/items/matches.png", 22, 22);
		
		description = "Спички. Разжигают костер.";
	
	}
	
	public void Use(AFTWorld world) {
		Fire fire = new Fire();
		// x is jittered by up to 10 units either side; y is offset past the hero's height by 2
		// plus a random 0 to 5, so a hero at y 40 with height 20 gives 62 to 67.
		fire.setWorldPosition(world.hero.world_x + AFTRandomUtils.getInt(-10, 10), world.hero.world_y + world.hero.height + 2.0f + AFTRandomUtils.getInt(0, 5));
		world.addObject(fire);
	}
	
	
}
