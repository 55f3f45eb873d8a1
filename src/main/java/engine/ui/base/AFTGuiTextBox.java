/*
 * Shows word-wrapped text inside a clipped box and scrolls it vertically back and forth. setText
 * splits the text into words. draw lays them out with the shared AFTRuntime.font and moves the
 * scroll offset _y on a timer, and resetScroll puts that offset at the box top. _y starts at 0,
 * not y, so call resetScroll once the box is positioned. A scroll_y of 0, the default, leaves the
 * text still.
 */
package engine.ui.base;

import engine.api.AFTRuntime;

import javax.microedition.lcdui.Graphics;

/**
 * This class implements scrolling text element.
 * Font must be previously loaded on calling application side.
 */
public class AFTGuiTextBox extends AFTGuiElement {
	
	private String[] strings;
	private int _y;
	private long lastTime = System.currentTimeMillis();

	/**
	 * Textbox scroll direction and speed (pixels per step).
	 */
	public int scroll_y;
	/**
	 * Interval between scroll steps in milliseconds.
	 */
	public int scroll_speed = 50;
	private int color = -1;
	
	/**
	 * Sets up internal strings array with words found in contained 's'.
	 * If 's' is null, internal array will be set to null.
	 * @param s - text string
	 */
	public void setText(String s) {
		if(s == null) {
			this.strings = null;
			return;
		} 
		int spacecount = 0, start = 0, end = 0;
		
		// Space-separated word count.
		for(int i = 0; i < s.length(); i++) {
			if(s.charAt(i) == ' ')
				spacecount++;
		}
		// Each space adds one word: "ab cd" becomes "ab " and "cd ", and a doubled space gives an
		// extra " " entry. Text without spaces is stored unchanged, with no trailing space.
		this.strings = new String[spacecount+1];
		// String chop.
		if(spacecount > 0) {
			for(int i = 0; i < strings.length-1; i++) {
				end = s.indexOf(' ', start);
				strings[i] = s.substring(start, end).concat(" ");
				start = end+1;
			}
			strings[spacecount] = s.substring(start, s.length()).concat(" ");
		} else {
			strings[0] = s;
		}
	}
	
	/**
	 * Sets text color.
	 * @param color - ARGB color
	 */
	public void setTextColor(int color) {
		this.color = color;
	}
	
	/**
	 * Resets textbox scroll to default position.
	 */
	public void resetScroll() {
		this._y = this.y;
	}
	
	/**
	 * Draws and scrolls text on screen.
	 * @param g - Graphics object
	 */
	public void draw(Graphics g) {
		if(strings != null) {
			int __y = this._y + 2, __x = this.x;
			g.setClip(x, y, width, height);
			for(int i = 0; i < strings.length; i++) {
				int str_width = AFTRuntime.font.stringWidth(strings[i]);
				// Example: with box x 10 and width 100, a 60-pixel word leaves __x at 78. A
				// 30-pixel word then needs 78+30+8 = 116 > 110, so it starts a new line one font
				// height plus 1 lower.
				if(__x+str_width+8 > x+width) {
					__x = x;
					__y += AFTRuntime.font.getHeight()+1;
				}
				AFTRuntime.font.drawString(g, strings[i], __x, __y, this.color);
				__x += str_width+8 ;
			}
			// __y now holds the top of the last line. Text shorter than the box meets the bottom
			// test on every step, so it alternates between two positions.
			if(System.currentTimeMillis() - this.lastTime > this.scroll_speed) {
				// Reverse direction once the text leaves the box bounds.
				if(this._y > y || __y+AFTRuntime.font.getHeight() < y+height)
					this.scroll_y = -this.scroll_y;
				this._y += this.scroll_y;
				this.lastTime = System.currentTimeMillis();
			}
			// The clip is reset to the full screen, not to any clip set before draw.
			g.setClip(0, 0, AFTRuntime.SCREEN_WIDTH, AFTRuntime.SCREEN_HEIGHT);
		}
	}
	
	/**
	 * Returns TRUE if this textbox has no text.
	 * @return TRUE if this textbox is empty, FALSE otherwise
	 */
	public boolean isEmpty() {
		// Besides null, only text set to "" counts as empty; a lone space yields two " " entries
		// and is not empty.
		return ((this.strings == null) || (this.strings[0].equals("")));
	}

}
