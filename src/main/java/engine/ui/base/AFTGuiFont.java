/*
 * Loads a bitmap font from an .aff resource and draws text with it. loadFont reads a key table of
 * characters, a column offset for each glyph, the glyph image size and an embedded image. It then
 * copies that image's pixels into an int array, which drawString blits glyph by glyph with
 * drawRGB. Glyph widths come from the gaps between consecutive offsets, and stringWidth uses the
 * same lookup. drawString recolors the shared pixel array in place, so color state persists across
 * calls.
 */
package engine.ui.base;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class implements AFTF font definition file parser.
 */
public class AFTGuiFont {

    private char[] key_table;
    private short[] offsets;
    private int[] chars;
    private int font_h, char_w, img_w;

    /**
     * Starts as opaque white, so glyph pixels must be exactly 0xFFFFFFFF for the first recolor to
     * find them; a requested color of -1 equals this value and skips recoloring.
     */
    private int col = 0xFFFFFFFF;

    /**
     * Loads bitmap font from file.
     * @param name - font file name (without file extension!)
     * @return font object
     */
	public static AFTGuiFont loadFont(String name) {
        AFTGuiFont tmp_font = new AFTGuiFont();
        try {
            DataInputStream dis = new DataInputStream(AFTGuiFont.class.getResourceAsStream("/res/fonts/".concat(name).concat(".aff")));
            String header = dis.readUTF();
            // On any other header the tables stay null and the font is still returned without
            // glyph data.
            if(header.equals("AFTFF")) {
                int symb_num = dis.readInt();
                tmp_font.key_table = new char[symb_num];
                tmp_font.offsets = new short[symb_num];
                for(int i = 0; i < symb_num; i++) {
                    tmp_font.key_table[i] = dis.readChar();
                    tmp_font.offsets[i] = dis.readShort();
                }
                // Glyphs sit side by side in one image of this width, each spanning the full font
                // height, so an offset is the glyph's starting column in row 0.
                int tmp_w = tmp_font.img_w = dis.readInt();
                int tmp_h = tmp_font.font_h = dis.readInt();
                int l = dis.readInt();
                byte[] b = new byte[l];
                dis.readFully(b);
                Image tmp_img = Image.createImage(b, 0, l);
                tmp_font.chars = new int[tmp_w * tmp_h];
                tmp_img.getRGB(tmp_font.chars, 0, tmp_w, 0, 0, tmp_w, tmp_h);
            }
            dis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmp_font;
	}
	
	/**
	 * Draws text string using bitmap font.
	 * @param g - Graphics object
	 * @param s - text string
	 * @param x - absolute text X coordinate
	 * @param y - absolute text Y coordinate
	 * @param color - text color
	 */
	public void drawString(Graphics g, String s, int x, int y, int color) {
        if(s == null || s.length() <= 0)
            return;

        // Recolor the glyph pixels that carry the previous color.
        if(color != col) {
            // Matching is by exact value, so pixels that already had the new color will also
            // change on the next recolor.
            for(int i = 0; i < chars.length; i++)
                if(chars[i] == col)
                    chars[i] = color;
            col = color;
        }

        int _x = x;
        int idx = 0;
        for(int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(c != ' ') {
                // A character missing from key_table leaves idx at the previous match, or 0 at the
                // start, so it draws the last matched glyph or the first one.
                for(int j = 0; j < key_table.length; j++)
                    if(key_table[j] == c) {
                        idx = j;
                        break;
                    }
                char_w = charWidth(idx);
                g.drawRGB(chars, offsets[idx], img_w, _x, y, char_w, font_h, true);
                // Glyphs are separated by one pixel, and a space advances four pixels without
                // drawing.
                _x += char_w + 1;
            } else {
                _x += 4;
            }
        }
	}
	
	/**
	 * Returns font height.
	 * @return font height in pixels
	 */
	public int getHeight() {
        return font_h;
	}
	
	/**
	 * Returns char width.
	 * @return char width in pixels
	 */
	public int charWidth(int c) {
        // Example: offsets 0, 5 and 9 with img_w 14 give widths 5, 4 and 5; the last glyph runs to
        // the image's right edge.
        return c < offsets.length - 1 ? offsets[c + 1] - offsets[c] : img_w - offsets[c];
	}
	
	/**
	 * Returns text string width.
	 * @return text string width in pixels.
	 */
	public int stringWidth(String s) {
        int sw = 0, idx = 0;

        for(int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(c != ' ') {
                for(int j = 0; j < key_table.length; j++)
                    if(key_table[j] == c) {
                        idx = j;
                        break;
                    }
                // As in drawString, each glyph advances by its width plus a one-pixel gap.
                sw += charWidth(idx) + 1;
            } else {
                sw += 4;
            }
        }
        return sw;
	}
}
