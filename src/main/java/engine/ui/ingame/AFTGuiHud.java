/*
 * Builds and runs the in-game HUD overlay. The constructor places the heartbeat bottom-left, the
 * weapon changer bottom-right and the radar top-right. processGui is called each frame with the
 * engine. It first handles the swap and attack keys, then paints the radar, the changer, the
 * bottom-left frame, the stamina and life bars and the heartbeat onto the engine's
 * virtual_graphics, in that order, so later items overlap earlier ones.
 */
package engine.ui.ingame;

import engine.AFTEngine;
import engine.api.AFTRuntime;
import engine.ui.base.AFTGui;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class AFTGuiHud extends AFTGui {

    Image hud_left_bottom = AFTResourceUtils.loadImage("/res/gfx/interface/hud/hud_left_bottom.png");

    private final AFTGuiHeartbeat heartbeat = new AFTGuiHeartbeat();
    private final AFTGuiGunchanger gun_changer;
    private final AFTGuiRadar radar;

    public AFTGuiHud() {
        heartbeat.x = 3;
        heartbeat.y = AFTRuntime.SCREEN_HEIGHT - 17;
        gun_changer = new AFTGuiGunchanger();
        gun_changer.x = AFTRuntime.SCREEN_WIDTH - gun_changer.width;
        gun_changer.y = AFTRuntime.SCREEN_HEIGHT - gun_changer.height;
        radar = new AFTGuiRadar();
        radar.x = AFTRuntime.SCREEN_WIDTH - radar.width;
        radar.y = 0;
        x = 0;
        y = 0;
    }

    @Override
    public void processGui(final AFTEngine callback) {
        // Keys are cleared before acting so one press triggers only once. The widget and the hero
        // are swapped together so the indicator matches the active weapon.
        if(AFTRuntime.KEY == Canvas.KEY_STAR){
            AFTRuntime.resetKeys();
            gun_changer.swapWeapons();
            callback.world.hero.swapWeapons();
        }
        if(AFTRuntime.KEY == -5){
            AFTRuntime.resetKeys();
            callback.world.hero.Attack(callback.world);
        }
        radar.draw(callback.virtual_graphics);
        gun_changer.draw(callback.virtual_graphics);
        callback.virtual_graphics.drawImage(hud_left_bottom, 0, AFTRuntime.SCREEN_HEIGHT - hud_left_bottom.getHeight(), 0);
        callback.virtual_graphics.setColor(0x000088);
        // Bar length is the value times 60, so stamina 0.5 draws 30 pixels. Each bar is two
        // strips, a 3-pixel lighter one above a 2-pixel darker one.
        callback.virtual_graphics.fillRect(24, AFTRuntime.SCREEN_HEIGHT - 35,  (int)(callback.world.hero.stamina * 60), 3);
        callback.virtual_graphics.setColor(0x000055);
        callback.virtual_graphics.fillRect(24, AFTRuntime.SCREEN_HEIGHT - 32,  (int)(callback.world.hero.stamina * 60), 2);
        callback.virtual_graphics.setColor(0x880000);
        callback.virtual_graphics.fillRect(25, AFTRuntime.SCREEN_HEIGHT - 13,  (int)(callback.world.hero.life * 60), 3);
        callback.virtual_graphics.setColor(0x550000);
        callback.virtual_graphics.fillRect(25, AFTRuntime.SCREEN_HEIGHT - 10,  (int)(callback.world.hero.life * 60), 2);
        // Life is passed to the heartbeat each frame so its trace follows the same value as the
        // red bar.
        heartbeat.setLife(callback.world.hero.life);
        heartbeat.draw(callback.virtual_graphics);
    }
}
