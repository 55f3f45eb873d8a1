/*
 * Base record for anything the hero can carry: a category code from the ITEM_ constants, cost,
 * weight, percent drop chance, image and text; subclasses fill these in their constructors and
 * override Use.
 */
package engine.game.inventory;

import engine.game.world.AFTWorld;

import javax.microedition.lcdui.Image;

public class AFTInventoryItem {

	public static final int ITEM_MEDIC = 0;
	public static final int ITEM_FOOD = 1;
	public static final int ITEM_CLOTHES = 2;
	public static final int ITEM_WEAPON = 3;
	public static final int ITEM_AMMO = 4;
	public static final int ITEM_SPECIAL = 5;
	
	public int type;
	public boolean once_used;
	public Image image;
	public int cost;
	public float drop_chance; // % шанс выпадения
	public float weight;
	
	public String description;
	
	/**
	 * Does nothing by default; each subclass applies its own effect to the given world.
	 */
	public void Use(AFTWorld world) {
	}
	
}
