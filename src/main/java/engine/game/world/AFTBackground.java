/*
 * Level backdrop: a tiled layer built from one image, with width and height passed on as column
 * and row counts.
 */
package engine.game.world;

import javax.microedition.lcdui.Image;

/**
* Класс заднего фона уровня (наследник от фонового
* TileMap'а).
*/
public class AFTBackground extends AFTTiledMapObject {

	public AFTBackground(Image pic_background, int w, int h, int tile_width, int tile_height) {
		super(pic_background, w, h, tile_width, tile_height);
	}
	
	
	
}
