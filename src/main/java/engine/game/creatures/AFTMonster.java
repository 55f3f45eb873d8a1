/*
 * Base creature built on a sprite-backed map object. It holds combat and movement stats,
 * damage-type codes and three weapon slots. Its behaviour hooks (AI, Walk, Run, Stay, Attack) are
 * empty so subclasses can fill them in. The constructor makes the creature dynamic.
 */
package engine.game.creatures;

import engine.api.AFTRuntime;
import engine.game.inventory.AFTHeroInventory;
import engine.game.stuff.weapons.AFTWeapon;
import engine.game.world.AFTPointMapObject;
import engine.game.world.AFTWorld;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class AFTMonster extends AFTPointMapObject
{
	//Creature types
	public static final int NPC_HERO = 0;
	public static final int NPC_MONSTER = 1;	
	public static final int NPC_FRIEND = 2;
	public static final int NPC_ENEMY = 3;
	public static final int NPC_INDIFFERENT = 4;
	
	//Характеристики
	public float max_health = 1.0f, life, damage = 0.0f, protection = 1.0f, stamina = 1.0f,
				 speed = 0.8f, run_coef = 2.5f, bleed, infection, radiation;
	public int score = 0, money = 0;
	
	//distance for monster search radius
	protected float search_radius;
	
	//Типы повреждений
	public static final byte DMG_GENERIC = -1;
	public static final byte DMG_BULLET = 0;
	public static final byte DMG_BURN = 1;
	public static final byte DMG_ACID = 2;
	public static final byte DMG_FROST = 3;
	public static final byte DMG_KNIFE = 4;
	
	//Инвентарь
	public AFTHeroInventory inventory;
	//Пушки для стрельбы
	public AFTWeapon primary;
	public AFTWeapon secondary;
	public AFTWeapon currentWeapon;
	
	public AFTMonster(Sprite sprite) 
	{
		super(sprite);
		movetype = MOVETYPE_DYNAMIC;
		// All three slots share one AFTWeapon. Until a subclass replaces a slot, swapping weapons
		// has no visible effect.
		currentWeapon = secondary = primary = new AFTWeapon();
	}
	
	public void swapWeapons()
	{
		// If currentWeapon matches neither slot, the result is primary.
		currentWeapon = currentWeapon.equals(primary) ? secondary: primary;
	}
	
	//AI entry point
	public void runAI()
	{
	}
	
	//TODO: надо бы в стейты определить
	protected void Walk() 
	{
		
	}

	protected void Run() 
	{

	}
	
	protected void Stay() 
	{
	
	}	
	
	//TODO: аттака
	public void Attack(AFTWorld world)
	{
	}
	
	protected boolean checkVisibilityOf(AFTPointMapObject obj)
	{
		// Visibility is a square check, not a circle, using strict bounds. With search_radius 10
		// and world_x 50, another object at x 59.9 passes and one at x 60 does not. If
		// search_radius is never set, it is 0 and nothing passes.
		return ((obj.world_x > (world_x - search_radius)) && (obj.world_x < (world_x + search_radius)))
			&& ((obj.world_y > (world_y - search_radius)) && (obj.world_y < (world_y + search_radius)));
	}
	
	//Считаем уровень прочности моба
	public void GetDamage(float of_this, byte byType) 
	{
		// Damage is scaled by protection and frametime, and byType is not read here. Life 1,
		// damage 0.3 and frametime 4 give -0.2, which is clamped to 0 before die() is called.
		life -= (of_this * protection * AFTRuntime.frametime);
		if(life < 0) {
			life = 0;
			die();
		}
	}
	
	public void draw(Graphics g)
	{
		paint(g);
	}
	
}
