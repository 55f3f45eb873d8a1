/*
 * Base inventory: a Vector of AFTInventoryItem that holds at most MAX_CAPACITY items. useItem
 * applies an item to the world and removes it when it is used up.
 */
package engine.game.inventory;

import engine.game.world.AFTWorld;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class AFTInventory {

	public int MAX_CAPACITY;
	public Vector items;

	public void addItem(AFTInventoryItem item) {
		if (items.size() < MAX_CAPACITY) items.addElement(item);
	}

	/**
	 * An index past the last item does nothing.
	 */
	public void useItem(int index, AFTWorld world) {
		if (index < items.size()) {
			AFTInventoryItem item = (AFTInventoryItem) items.elementAt(index);
			item.Use(world);
			if (item.once_used) items.removeElementAt(index);
		}
	}

	/**
	 * Returns null for an empty slot.
	 */
	public Image getItemImage(int index) {
		return index < items.size() ? ((AFTInventoryItem) items.elementAt(index)).image : null;
	}

}
