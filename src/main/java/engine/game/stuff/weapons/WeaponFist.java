/*
 * Unarmed attack: Shot chooses the hero's fight animation for the direction it faces and plays it
 * through playAnimation.
 */
package engine.game.stuff.weapons;

import engine.game.world.AFTPointMapObject;
import engine.game.world.AFTWorld;

/**
* Класс рукопашной атаки.
*/
public class WeaponFist extends AFTWeapon {


	/**
	 * Any direction outside MOVE_DOWN to MOVE_RIGHT matches no case and plays nothing; this
	 * includes the default 0 before setDirection is ever called.
	 */
	public void Shot(AFTWorld world) {
		// проверяем, в какую сторону повернут герой
		// и запускаем соответсвующую анимацию
		switch (world.hero.direction) {
			case AFTPointMapObject.MOVE_DOWN: // down
				world.hero.playAnimation(world.hero.fight_down);	
				break;	
			case AFTPointMapObject.MOVE_UP: // up
				world.hero.playAnimation(world.hero.fight_up);	
				break;	
			case AFTPointMapObject.MOVE_LEFT: // left
				world.hero.playAnimation(world.hero.fight_left);	
				break;	
			case AFTPointMapObject.MOVE_RIGHT: // right
				world.hero.playAnimation(world.hero.fight_right);	
				break;				
		}
	}
	
}
