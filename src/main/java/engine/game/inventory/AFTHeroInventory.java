/*
 * Builds the hero's starting inventory with a capacity of ten, then adds four alternating Matches
 * and Water items through the inherited addItem. It also holds fields for worn and held items and
 * for cash.
 */
package engine.game.inventory;

import engine.game.inventory.items.Matches;
import engine.game.inventory.items.Water;

import java.util.Vector;

public class AFTHeroInventory extends AFTInventory {

	public AFTInventoryItem head;
	public AFTInventoryItem body;
	public AFTInventoryItem legs;
	public AFTInventoryItem shoes;
	public AFTInventoryItem right_hand;
	public AFTInventoryItem left_hand;
	public int cash;
	
	
	public AFTHeroInventory() {
		MAX_CAPACITY = 10;
		// The Vector's initial capacity follows MAX_CAPACITY, so the eight starting items fit
		// without the Vector growing.
		items = new Vector(MAX_CAPACITY);
		addItem(new Matches());
		addItem(new Water());
		addItem(new Matches());
		addItem(new Water());
		addItem(new Matches());
		addItem(new Water());
		addItem(new Matches());
		addItem(new Water());

	}
	
	
	
}
