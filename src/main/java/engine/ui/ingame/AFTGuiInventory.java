/*
 * Runs the inventory screen: a centred panel with a 2×5 grid of 25-pixel item slots, a movable
 * selector and the hero's stats. selected is the slot index 0–9 (row 0 is 0–4, row 1 is 5–9), and
 * selector_x/selector_y track the same slot in pixels; every key branch updates both so they stay
 * in step. Each call handles at most the pressed key, clearing it with resetKeys, and then redraws
 * the panel, the selector, item icons, stat percentages and cash.
 */
package engine.ui.ingame;

import engine.AFTEngine;
import engine.api.AFTRuntime;
import engine.ui.base.AFTGui;
import engine.utils.AFTResourceUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class AFTGuiInventory extends AFTGui {

    private int selected = 0;
    private final Image selector;
    private int selector_x;
    private int selector_y;

    public AFTGuiInventory() {
        background = AFTResourceUtils.loadImage("/res/gfx/interface/inventory/inventory.png");
        // Halving with a shift centres the panel on screen, and the slot grid is positioned
        // relative to x and y.
        x = AFTRuntime.HALF_SCREEN_WIDTH - (background.getWidth() >> 1);
        y = AFTRuntime.HALF_SCREEN_HEIGHT - (background.getHeight() >> 1);
        selector = AFTResourceUtils.loadImage("/res/gfx/interface/inventory/inventory_select.png");
        // Slot 0 sits 3 pixels in from the panel edge and 110 pixels down; columns are 25 pixels
        // apart, so the last column is at x+103.
        selector_x = x + 3;
        selector_y = y + 110;
    }

    @Override
    public void processGui(final AFTEngine callback) {
        // Right wraps within the same row: from slot 4, selected becomes 5, then -5 gives 0 and
        // the selector returns to x+3.
        if(AFTRuntime.KEY == -4 || AFTRuntime.KEY == Canvas.KEY_NUM6){
            selected++;
            selector_x += 25;
            if(selector_x > x + 103){
                selector_x = x + 3;
                selected -= 5;
            }
            AFTRuntime.resetKeys();
        }
        // Left wraps the same way in reverse: from slot 5, selected becomes 4, then +5 gives 9 at
        // x+103.
        if(AFTRuntime.KEY == -3 || AFTRuntime.KEY == Canvas.KEY_NUM4){
            selected--;
            selector_x -= 25;
            if(selector_x < x + 3){
                selector_x = x + 103;
                selected += 5;
            }
            AFTRuntime.resetKeys();
        }
        // Up and down only move between the two rows and do nothing when already in the top or
        // bottom row.
        if(AFTRuntime.KEY == -1 || AFTRuntime.KEY == Canvas.KEY_NUM2){
            if(selected > 4) {
                selected -= 5;
                selector_y -= 25;
            }
            AFTRuntime.resetKeys();
        }
        if(AFTRuntime.KEY == -2 || AFTRuntime.KEY == Canvas.KEY_NUM8){
            if(selected <= 4) {
                selected += 5;
                selector_y += 25;
            }
            AFTRuntime.resetKeys();
        }
        // After an item is used, the inventory may shrink. If the selection now points past the
        // last item, it steps back one slot. For example, with slot 5 selected and 5 items left,
        // it moves to slot 4, wrapping to the right end of the row above.
        if(AFTRuntime.KEY == -5 || AFTRuntime.KEY == Canvas.KEY_NUM5) {
            callback.world.hero.inventory.useItem(selected, callback.world);
            if(selected > (callback.world.hero.inventory.items.size() - 1) && selected > 0) {
                selected--;
                selector_x -= 25;
                if (selector_x < x + 3){
                    selector_x = x + 103;
                    selector_y -= 25;
                }
            }
            AFTRuntime.resetKeys();
        }
        if(AFTRuntime.KEY == -6) {
            AFTRuntime.resetKeys();
            // Leaves the inventory by switching the engine state to 2.
            callback.engine_state = 2;
        }
        callback.virtual_graphics.drawImage(background, x, y, 0);
        callback.virtual_graphics.drawImage(selector, selector_x, selector_y, 0);
        // Icons are drawn at the same slot positions as the selector; slots whose getItemImage
        // returns null are left empty.
        for(int i = 0; i < 5; i++)
            if(callback.world.hero.inventory.getItemImage(i) != null)
                callback.virtual_graphics.drawImage(callback.world.hero.inventory.getItemImage(i), (x + 3) + (25 * i), y + 110, 0);
        for(int i = 5; i < 10; i++)
            if(callback.world.hero.inventory.getItemImage(i) != null)
                callback.virtual_graphics.drawImage(callback.world.hero.inventory.getItemImage(i), (x + 3) + (25 * (i - 5)), y + 135, 0);
        // Stats are stored as fractions and shown as whole percentages, so 0.857 shows as 85.
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf((int)(callback.world.hero.life * 100)), (x + 25), (y + 10), 0xFF889988);
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf((int)(callback.world.hero.stamina * 100)), (x + 25), (y + 30), 0xFF889988);
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf((int)(callback.world.hero.bleed * 100)), (x + 25), (y + 50), 0xFF889988);
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf((int)(callback.world.hero.infection * 100)), (x + 25), (y + 70), 0xFF889988);
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf((int)(callback.world.hero.radiation * 100)), (x + 25), (y + 90), 0xFF889988);
        AFTRuntime.font.drawString(callback.virtual_graphics, String.valueOf(callback.world.hero.inventory.cash).concat("$"), (x + 90), (y + 99), 0xFF00AA00);
    }

}
