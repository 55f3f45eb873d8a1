/*
 * Draws the weapon-switch HUD widget: a fixed background with an indicator that slides between two
 * heights near the bottom of the screen. swapWeapons only flips the target slot between 0 and 1,
 * and draw then moves the indicator one pixel toward that slot's height at most once every 30 ms,
 * so a switch animates over several frames instead of jumping.
 */
package engine.ui.ingame;

import engine.api.AFTRuntime;
import engine.ui.base.AFTGuiElement;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AFTGuiGunchanger extends AFTGuiElement {

    private final Image background;
    private final Image gun_changer;
    /**
     * Indicator heights for slot 0 and slot 1, 12 pixels apart; _y starts at slot 0's height and
     * only ever steps one pixel at a time toward pos_y[selected].
     */
    private final int[] pos_y = {(AFTRuntime.SCREEN_HEIGHT - 32), (AFTRuntime.SCREEN_HEIGHT - 20)};
    private int _y = pos_y[0];
    private int selected;
    private long lastTime = System.currentTimeMillis();

    public AFTGuiGunchanger() {
        width = 49;
        height = 68;
        background = AFTResourceUtils.loadImage("/res/gfx/interface/hud/guns.png");
        gun_changer = AFTResourceUtils.loadImage("/res/gfx/interface/hud/gun_changer.png");
    }

    public void swapWeapons(){
        selected = (selected == 1 ? 0 : 1);
    }

    public void draw(final Graphics g) {
        g.drawImage(background, x, y, 0);
        g.drawImage(gun_changer, x + 14, _y, 0);
        if((System.currentTimeMillis() - lastTime) > 30) {
            if(_y > pos_y[selected]) _y--;
            if(_y < pos_y[selected]) _y++;
            lastTime = System.currentTimeMillis();
        }
    }

}
