/*
 * The player character, updated by think() on each tick. While no key is held, think() forces the
 * idle state. The state then selects Walk, Stay or Run. Walk and Run use up stamina and scale both
 * movement and animation speed by it, and Run drops to walking when stamina runs low. Stay
 * restores stamina. touch() sets collides when the hero hits a solid object, and Walk and Run fall
 * back to idle while collides is set.
 */
package engine.game.creatures;

import engine.api.AFTRuntime;
import engine.game.inventory.AFTHeroInventory;
import engine.game.stuff.weapons.WeaponFist;
import engine.game.world.AFTAnimation;
import engine.game.world.AFTPointMapObject;
import engine.game.world.AFTTime;
import engine.game.world.AFTWorld;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;

/**
 * Main game hero
 */

public class AFTHero extends AFTMonster
{	
	//Time counters
	public  long start_sleep_time, last_sleep_time;
	public  long last_update = AFTTime.time;
	
	//Animation things
	public final AFTAnimation anim_walk_up, anim_walk_down, anim_walk_right, anim_walk_left;
	public final AFTAnimation anim_run_up, anim_run_down, anim_run_right, anim_run_left; 
	public final AFTAnimation anim_stay_up, anim_stay_down, anim_stay_left, anim_stay_right;
	public final AFTAnimation fight_up, fight_down, fight_right, fight_left;
	
	//constructor
	public AFTHero() 
	{
		// The numbers in the sequences below are frame indices into this sprite.
		super(AFTResourceUtils.loadSprite("/res/gfx/npc/hero.png", 21, 42));
		type = NPC_HERO;
		
		//Stats
		max_health = 1.0f; life = max_health; protection = 1.0f; stamina = 1.0f;
		//Move characteristics
		speed = 0.65f; run_coef = 2.5f;
		
		//Collision info
		solid = true; bbox_a = (width >> 1) - 10; bbox_b = height - 5; bbox_c = 20; bbox_d = 5;

		//Animations
		anim_walk_up = new AFTAnimation();
		// Walking uses four frames for each direction. The first frame of each walk sequence is
		// reused below as the standing frame for that direction.
		anim_walk_up.setSequence(new int[] {4, 5, 6, 7});
		anim_walk_down = new AFTAnimation();
		anim_walk_down.setSequence(new int[] {0, 1, 2, 3});
		anim_walk_right = new AFTAnimation();
		anim_walk_right.setSequence(new int[] {8, 9, 10, 11});
		anim_walk_left = new AFTAnimation();
		anim_walk_left.setSequence(new int[] {12, 13, 14, 15});
		anim_run_up = new AFTAnimation();
		anim_run_up.setSequence(new int[] {20, 21, 22, 23});
		anim_run_down = new AFTAnimation();
		anim_run_down.setSequence(new int[] {16, 17, 18, 19});
		anim_run_right = new AFTAnimation();
		anim_run_right.setSequence(new int[] {24, 25, 26, 27});
		anim_run_left = new AFTAnimation();
		anim_run_left.setSequence(new int[] {28, 29, 30, 31});
		anim_stay_up = new AFTAnimation();
		anim_stay_up.setSequence(new int[] {4});
		anim_stay_down = new AFTAnimation();
		anim_stay_down.setSequence(new int[] {0});
		anim_stay_left = new AFTAnimation();
		anim_stay_left.setSequence(new int[] {12});
		anim_stay_right = new AFTAnimation();
		anim_stay_right.setSequence(new int[] {8});
		// Each fight sequence shows one attack frame and then returns to the standing frame for
		// that direction, e.g. 45 then 4 for up.
		fight_up = new AFTAnimation(2.0f);
		fight_up.setSequence(new int[] {45, 4});
		fight_down = new AFTAnimation(2.0f);
		fight_down.setSequence(new int[] {44, 0});
		fight_right = new AFTAnimation(2.0f);
		fight_right.setSequence(new int[] {46, 8});
		fight_left = new AFTAnimation(2.0f);
		fight_left.setSequence(new int[] {47, 12});
		current_animation = new AFTAnimation();
		
		//Inventory
		inventory = new AFTHeroInventory();
		// This replaces the AFTWeapon that the superclass put in all three slots. currentWeapon is
		// set again because it still points at that old weapon, which remains in secondary.
		primary = new WeaponFist();
		currentWeapon = primary;

		//current state: 2 = stay
		state = IN_IDLE;
	}

	//states: 1 = walking, 2 = stay, 3 = running
	public void think()
	{
		// KEY drops to 0 only after every held key is released, so releasing the keys stops the
		// hero whatever the state was.
		if(AFTRuntime.KEY == 0) state = IN_IDLE;
		switch(state) {
				case IN_WALKING: Walk(); break;
				case IN_IDLE: Stay(); break;
				// Run has no break, but the default case it falls into does nothing.
				case IN_RUNNING: Run();
				default: break;
			}
	}
	
	//рассчет походки
	//directions: 1 = down, 2 = up, 3 = left, 4 = right
	protected void Walk() 
	{
		if(!collides) {
			// If stamina has gone below zero, it is clamped to 0 and the hero stops instead of
			// moving at negative speed.
			if(stamina < 0) 
				{ stamina = 0; setState(IN_IDLE); return; }
			// Stamina is reduced before the speed is computed, so this tick already moves a little
			// slower. With stamina 1 and frametime 1, stamina becomes 0.9998 and speed about 0.65.
			stamina -= 0.0002f * AFTRuntime.frametime;
			current_speed = speed * stamina * AFTRuntime.frametime;
			switch(direction) {
				case MOVE_DOWN:
					// The animation rate also scales with stamina, so a tired hero's steps look
					// slower.
					playAnimation(anim_walk_down, 7.0f * stamina);
					moveObject(0.0f, current_speed);
					break;
				case MOVE_UP:
					playAnimation(anim_walk_up, 7.0f * stamina);
					moveObject(0.0f, -current_speed);
					break;
				case MOVE_LEFT:
					playAnimation(anim_walk_left, 7.0f * stamina);
					moveObject(-current_speed, 0.0f);
					break;
				case MOVE_RIGHT:
					playAnimation(anim_walk_right, 7.0f * stamina);
					moveObject(current_speed, 0.0f);
				}
			}
		else { state = IN_IDLE; }
	}

	protected void Run() 
	{
		if(!collides) {
			// Running uses stamina three times as fast as walking and only while it is above 0.25.
			// With stamina 0.2503 and frametime 1, stamina becomes 0.2497 and the next line
			// switches to walking.
			if(stamina > 0.25) stamina -= 0.0006f * AFTRuntime.frametime;
			if(stamina < 0.25f) { setState(IN_WALKING); return; }
			// With stamina 1 and frametime 1, the speed is 0.65 * 2.5 = 1.625, against 0.65 for
			// walking.
			current_speed = speed * stamina * run_coef * AFTRuntime.frametime;
			switch(direction) {
				case MOVE_DOWN:
					playAnimation(anim_run_down, 10.0f * stamina);
					moveObject(0.0f, current_speed);
					break;
				case MOVE_UP:
					playAnimation(anim_run_up, 10.0f * stamina);
					moveObject(0.0f, -current_speed);
					break;
				case MOVE_LEFT:
					playAnimation(anim_run_left, 10.0f * stamina);
					moveObject(-current_speed, 0.0f);
					break;
				case MOVE_RIGHT:
					playAnimation(anim_run_right, 10.0f * stamina);
					moveObject(current_speed, 0.0f);
				}
		} else { state = IN_IDLE; }
	}
	
	//рассчет позиции стояния
	protected void Stay() 
	{
		switch(direction) {
			case MOVE_UP:
				playAnimation(anim_stay_up, 5.0f);
				break;
			case MOVE_DOWN:
				playAnimation(anim_stay_down, 5.0f);
				break;
			case MOVE_LEFT:
				playAnimation(anim_stay_left, 5.0f);
				break;
			case MOVE_RIGHT:
				playAnimation(anim_stay_right, 5.0f);
				break;
			// If no direction has been set, the hero stands facing down.
			default:
				playAnimation(anim_stay_down, 5.0f);
			}

			// Stamina recovers at 0.0008 per frametime unit and can pass 1 for one tick. The next
			// tick clamps it back to 1.
			if(stamina < 1.0f) stamina += 0.0008f * AFTRuntime.frametime;
			else stamina = 1.0f;
	}
	
	//TODO: аттака
	public void Attack(AFTWorld world)
	{
		// The attack is handled entirely by the weapon that is equipped.
		currentWeapon.Shot(world);
	}
	
	//TODO: а надо ли?
	public void touch(AFTPointMapObject target)
	{
		// Non-solid targets are ignored.
		if(target.solid) 
		{
			collides = true;
			//push back against the movement direction
			switch(direction)
			{
				// The hero moves one unit against its heading, out of the object it ran into.
				case MOVE_RIGHT: moveObject(-1, 0); break;
				case MOVE_LEFT: moveObject(1, 0); break;
				case MOVE_UP: moveObject(0, 1); break;
				case MOVE_DOWN: moveObject(0, -1);
			}
		}
	}
	
	public void draw(Graphics g)
	{
		paint(g);
	}
}
