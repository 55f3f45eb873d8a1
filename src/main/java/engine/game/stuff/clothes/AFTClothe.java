/*
 * Minimal base for clothing and armour: a single byte type field that takes one of six category
 * codes, from shirt to bulletproof vest.
 */
package engine.game.stuff.clothes;

/**
* Класс одежды - базовый.
* От него будет наследоваться остальная одежда.
* В основном для хранения данных об одежде/доспехе
* и расчета урона.
*/
public class AFTClothe {

	public static final byte SHIRT = 0;
	public static final byte PANTS = 1;
	public static final byte HELMET = 2;
	public static final byte SHOES = 3;
	
	public static final byte COMBINE = 4; 	// комбинезон на 2 части тела сразу
	public static final byte BULLETPROOF = 5; 	// бронежилет
	
	public byte type;
	
}
