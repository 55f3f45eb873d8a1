/*
 * Base sprite for anything placed on the level, such as the hero, monsters and bullets. It keeps a
 * floating-point world position and saves the previous position on every move. It also keeps a
 * facing direction, a state code and collision flags, and it drives sprite frames through an
 * AFTAnimation. Subclasses override think, touch, die and draw, which do nothing here.
 */
package engine.game.world;

import engine.game.creatures.AFTHero;
import engine.game.creatures.AFTMonster;

import java.util.Stack;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
* Класс объекта на уровне.
* Используется игроками, ботами, пулями и т.д.
*/
public class AFTPointMapObject extends Sprite {

    public static final byte MOVETYPE_STATIC = 0;
    public static final byte MOVETYPE_DYNAMIC = 1;
    
	/**
	 * State codes start at 1, so the default state of 0 matches none of them.
	 */
	public static final byte IN_WALKING = 1; // Включена анимация движения
	public static final byte IN_IDLE = 2; // Включена анимация неподвижности
	public static final byte IN_RUNNING = 3; // Включена анимация бега (для героя)
	public static final byte IN_DEAD = 4; // Выключкены все анимации, включена анимация смерти
	
	/**
	 * Directions also start at 1, so a fresh object's direction of 0 is none of them.
	 */
	public static final byte MOVE_DOWN = 1; // вниз
	public static final byte MOVE_UP = 2; // вверх
	public static final byte MOVE_LEFT = 3; // влево
	public static final byte MOVE_RIGHT = 4; // вправо
	
	public int type;
	public byte movetype;
	
	public boolean solid; // Через объект нельзя пройти?
	public boolean collides; // Произошла ли коллизия?
	public boolean visible;
	public boolean is_dead;
	public byte direction; // Направление движения объекта
	public byte last_direction;
	public byte state; // Состояние моба в данный момент
	public float world_x;
	public float world_y;

	public float last_world_x;
	public float last_world_y;

	public int width;
	public int height;
	
	public int half_width;
	public int half_height;

	public int bbox_a;
	public int bbox_b;
	public int bbox_c;
	public int bbox_d;

	public float current_speed;
	
	protected Stack animation_stack;
	protected AFTAnimation current_animation;
	
	public AFTPointMapObject target;
	
	/**
	 * Copies another sprite. Every constructor caches the size and its halves, and the shift
	 * rounds down, so width 15 gives half_width 7.
	 */
	public AFTPointMapObject(Sprite pic_ent) {
		super(pic_ent);
		width = getWidth();
		height = getHeight();	
		half_width = width >> 1;
		half_height = height >> 1;
	}

	/**
	 * Frames are frame_w by frame_h, so width and height hold one frame's size, not the whole
	 * image's.
	 */
	public AFTPointMapObject(Image pic_ent, int frame_w, int frame_h) {
		super(pic_ent, frame_w, frame_h);
		
		width = getWidth();
		height = getHeight();	
		half_width = width >> 1;
		half_height = height >> 1;
	}
	
	public AFTPointMapObject(Image pic_ent) {
		super(pic_ent);
		width = getWidth();
		height = getHeight();	
		half_width = width >> 1;
		half_height = height >> 1;
	}
	
	public void setState(byte value) {
		state = value;
	}

	
	/**
	* Метод движения объекта
	* @param	dx		Диффреенция по x-оси
	* @param	dy		Диффреенция по y-оси
	*/
	public void moveObject(float dx, float dy) {
		// Saving the old position first means last_world_x and last_world_y always hold the spot
		// before the latest move.
		last_world_x = world_x;
		last_world_y = world_y;
		world_x += dx;
		world_y += dy;
	}
		
	/**
	* Метод мгновенной установки объекта в заданную точку мира
	* @param	x		X-координата
	* @param	y		Y-координата
	*/
	public void setWorldPosition(float x, float y) {
		// A direct placement also records the old position, so the last_ fields still describe the
		// previous spot after a jump.
		last_world_x = world_x;
		last_world_y = world_y;
		world_x = x;
		world_y = y;
	}
			
	/**
	* Метод установки направления движения объекта
	* @param	dir		Направление
	*					движения
	*/
	public void setDirection(byte dir) {
		last_direction = direction;
		direction = dir;
		// A new heading clears the collision flag, so an object blocked in one direction can try
		// another; keeping the same heading leaves the flag as it was.
		if (direction != last_direction) collides = false;
		
	}	

	public void setTarget(AFTPointMapObject value) {
		target = value;
	}
	
	public void think() {
	
	}	
	
	/**
	* Функция для воспроизведения анимации
	*/
	public void playAnimation(AFTAnimation anim) {
		// Requires current_animation to be non-null, because equals is called on it. The animation
		// is swapped only when anim differs, and the frame index comes from checkSequence on
		// whichever animation is then current.
		if (!current_animation.equals(anim)) {
			current_animation = anim;
		} 
		setFrame(current_animation.checkSequence());

	}

	/**
	* Функция для воспроизведения анимации с указанием кадров в секунду.
	*/
	public void playAnimation(AFTAnimation anim, float fps) {
		if (!current_animation.equals(anim)) {
			current_animation = anim;
		} 
		// The fps is set on the current animation before the frame is picked, so it is in place
		// for this call's checkSequence.
		current_animation.setFps(fps);
		setFrame(current_animation.checkSequence());

	}

	
	// Обработчики столкновений
	public void touch(AFTMonster monster) {
	}

	/**
	 * Collision hooks overloaded by partner type: Java picks the overload from the argument's
	 * static type, and all of them do nothing here.
	 */
	public void touch(AFTHero hero) {
	}

	public void touch(AFTPointMapObject object) {
	}	
	
	
	public void die() {
	}	
	
	public void draw(Graphics g) {
	}

}
