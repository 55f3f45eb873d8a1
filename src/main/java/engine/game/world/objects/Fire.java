/*
 * A short-lived, animated fire object that is not solid. Its bounding box reaches 15 px beyond the
 * sprite on every side. It marks itself dead once AFTTime.time passes a random lifespan of 650 to
 * 800, and it burns the hero while the corner of the hero's box lies on the sprite.
 */
package engine.game.world.objects;

import engine.api.AFTRuntime;
import engine.game.creatures.AFTHero;
import engine.game.creatures.AFTMonster;
import engine.game.world.AFTAnimation;
import engine.game.world.AFTPointMapObject;
import engine.game.world.AFTTime;
import engine.utils.AFTRandomUtils;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;

public class Fire extends AFTPointMapObject {

    private long startTime;
    private long time_length;

    public Fire() {
        super(AFTResourceUtils.loadSprite("/res/gfx/objects/fire.png", 25, 25));
        solid = false;
        // c and d add 30, so the box is 15 px wider on each side than the sprite.
        bbox_a = -15;
        bbox_b = -15;
        bbox_c = width + 30;
        bbox_d = height + 30;
        current_animation = new AFTAnimation();
        current_animation.setSequence(new int[]{0, 1, 2, 3});
        current_animation.setFps(15.0f);
        startTime = AFTTime.time;
        time_length = AFTRandomUtils.getInt(650, 800);
    }

    public void think() {
        playAnimation(current_animation);
        // The lifespan is measured from the moment of construction on the shared AFTTime clock.
        if (time_length > 0 && AFTTime.time > startTime + time_length) {
            die();
        }
    }

    public void touch(AFTHero hero) {
        // Tests only the top-left corner of the hero's box against the sprite rectangle, with 1 px
        // slack; the damage scales with frametime, so the burn rate is per unit of time, e.g.
        // frametime 50 gives 0.01.
        if (world_x - (hero.world_x + hero.bbox_a) < 1.0f
                && world_y - (hero.world_y + hero.bbox_b) < 1.0f
                && world_x + width - (hero.world_x + hero.bbox_a) > -1.0f
                && world_y + height - (hero.world_y + hero.bbox_b) > -1.0f) {
            hero.GetDamage(0.0002f * AFTRuntime.frametime, AFTMonster.DMG_BURN);
        }
    }

    public void die() {
        // Only flags the fire; AFTWorld.removeDeadObjects drops it on the next update.
        is_dead = true;
    }

    public void draw(Graphics g) {
        paint(g);
    }
}
