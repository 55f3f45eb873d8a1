/*
 * Draws the radar widget: a static background with an animated sweep sprite on top. The sprite
 * sheet is cut into 55×55 frames. On each draw the sprite is repositioned relative to the widget's
 * current x and y, and the frame comes from AFTAnimation's checkSequence over frames 0–6, so the
 * sweep advances as the animation reports.
 */
package engine.ui.ingame;

import engine.game.world.AFTAnimation;
import engine.ui.base.AFTGuiElement;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AFTGuiRadar extends AFTGuiElement {

    private final Image background;
    private final Sprite search;
    private final AFTAnimation anim;

    public AFTGuiRadar() {
        width = 107;
        height = 116;
        background = AFTResourceUtils.loadImage("/res/gfx/interface/hud/radar.png");
        search = new Sprite(AFTResourceUtils.loadImage("/res/gfx/interface/hud/radar_poisk.png"), 55, 55);
        anim = new AFTAnimation(9.0f);
        anim.setSequence(new int[] {0, 1, 2, 3, 4, 5, 6});
    }

    public void draw(final Graphics g) {
        g.drawImage(background, x, y, 0);
        search.setPosition(x + 47, y + 3);
        search.setFrame(anim.checkSequence());
        search.paint(g);
    }

}
