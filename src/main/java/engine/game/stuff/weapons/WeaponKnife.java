/*
 * Knife weapon; its Shot override does nothing, and all of its stats keep their defaults.
 */
package engine.game.stuff.weapons;

import engine.game.world.AFTWorld;

/**
* Класс ножа
*/
public class WeaponKnife extends AFTWeapon {

	public void Shot(AFTWorld world) {
	}
	
}
