/*
 * Inventory entry for a knife that wraps a WeaponKnife, copies its weight, and sets the remaining
 * fields directly.
 */
package engine.game.inventory.items;

import engine.game.inventory.AFTInventoryItem;
import engine.game.stuff.weapons.WeaponKnife;
import engine.utils.AFTResourceUtils;

public class Knife extends AFTInventoryItem {

	private WeaponKnife linked_weapon;
	
	public Knife() {
		// The weapon has to be built first, because the weight assignment reads from it.
		linked_weapon = new WeaponKnife();
		
		type = ITEM_WEAPON;
		once_used = false;
		weight = linked_weapon.weight;
		image = AFTResourceUtils.loadImage("/res/gfx/interface/inventory/items/knife.png");
		description = "Нож";
		cost = 100;
		drop_chance = 90.0f;
	}
	
	
}
