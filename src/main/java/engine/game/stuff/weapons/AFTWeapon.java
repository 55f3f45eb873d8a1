/*
 * Base weapon description: a type code, base ammo, projectile speed, clip, accuracy, timing stats
 * and weight. Shot and Reload are hooks that do nothing here and are overridden per weapon.
 */
package engine.game.stuff.weapons;

import engine.game.inventory.AFTHeroInventory;
import engine.game.world.AFTWorld;

/**
* Класс оружия - базовый
* Для хранения всей информации об оружии и расчета урона
*/
public class AFTWeapon {

	public static final byte KNIFE = 0;
	public static final byte PISTOL = 1;
	public static final byte ASSAULT = 2; 
	public static final byte SHOTGUN = 3; 
	public static final byte RIFLE = 4; 
	public static final byte GRENADE = 5; 
	
	public byte type;
	
	public byte base_ammo; // ammo, that need for Weapon
	public int base_speed; // projectile speed
	public int base_clip;
	public int base_accuracy;
	public int base_shot_speed; // скорость перезарядки между выстрелами (rate of fire, больше = медленнее);
	public int base_reload_speed; // скорость перезарядки
	public float weight;
	
	private int bullets;
	private int current_clip;
	
	/**
	 * Does nothing by default; subclasses act on the world passed in.
	 */
	public void Shot(AFTWorld world) {
	
	}
	
	/**
	 * Takes the hero's inventory; the base version does nothing with it.
	 */
	public void Reload(AFTHeroInventory inv) {
	
	}
	
	
}
