package engine.game.stuff.weapons;

/**
* Класс пистолета.
*/
public class WeaponPistol {

	
	
	
}
