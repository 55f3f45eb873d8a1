/*
 * Draws a scrolling heartbeat trace whose shape follows the hero's life. setLife picks a
 * 32-pixel-wide column group of the pixel strip, and draw paints two 16-pixel pieces side by side
 * inside a 12-pixel clip. Every 100 ms both pieces shift left one pixel and wrap back to x=19,
 * which gives the scrolling trace.
 */
package engine.ui.ingame;

import engine.api.AFTRuntime;
import engine.ui.base.AFTGuiElement;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AFTGuiHeartbeat extends AFTGuiElement {

    /**
     * ARGB pixels of the whole strip, read once so draw can blit a sub-rectangle with drawRGB
     * instead of cropping an Image.
     */
    private final int[] raw;
    private int crop_x;
    private int _x = 3;
    private int _x2 = 19;
    private long lastTime = System.currentTimeMillis();

    public AFTGuiHeartbeat() {
        width = 16;
        height = 10;
        Image heartbeat = AFTResourceUtils.loadImage("/res/gfx/interface/hud/heartbeat.png");
        raw = new int[heartbeat.getWidth() * heartbeat.getHeight()];
        heartbeat.getRGB(raw, 0, heartbeat.getWidth(), 0, 0, heartbeat.getWidth(), heartbeat.getHeight());
    }

    public void setLife(float l) {
        // Thresholds are checked in rising severity so the last match wins; for example l=0.6
        // passes the first two tests and ends at 32. Values above 1 leave crop_x unchanged.
        if(l <= 1f) crop_x = 0;
        if(l < 0.75f) crop_x = 32;
        if(l < 0.5f) crop_x = 64;
        if(l < 0.25f) crop_x = 96;
    }

    public void draw(final Graphics g) {
        g.setClip(x + 3, y, 12, height);
        g.drawRGB(raw, crop_x, 128, _x, y, width, height, true);
        g.drawRGB(raw, crop_x + 16, 128, _x2, y, width, height, true);
        // Restores the full-screen clip so later HUD drawing is not cut to the heartbeat box.
        g.setClip(0, 0, AFTRuntime.SCREEN_WIDTH, AFTRuntime.SCREEN_HEIGHT);
        if((System.currentTimeMillis() - lastTime) > 100) {
            _x--;
            _x2--;
            if((_x + 16) < 4) _x = 19;
            if((_x2 + 16) < 4) _x2 = 19;
            lastTime = System.currentTimeMillis();
        }
    }

}
