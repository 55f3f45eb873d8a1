/*
 * Tiled level layer that remembers its tile size and fills its cells from a flat array of tile
 * indexes.
 */
package engine.game.world;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
* Класс тайловой карты уровней.
* Наследник класса TiledLayer.
*/
public class AFTTiledMapObject extends TiledLayer {

	public int tile_width;
	public int tile_height;

	public AFTTiledMapObject(Image tiles, int columns, int rows, int tile_width, int tile_height) {
		// TiledLayer takes columns and rows first and the image third, so the argument order
		// differs from this constructor's.
		super(columns, rows, tiles, tile_width, tile_height);
		this.tile_width = tile_width;
		this.tile_height = tile_height;
	}
	
	
	/**
	* Формирование всей тайловой карты. В массиве карты хранятся номера всех тайлов,
	* элементы которых являют собой сами спрайты (обрезанные из Image)
	* @param map тайловая карта
	*/
	public void setMap(int[] map) {
		// The array is row-major: with 5 columns, index 12 gives tx 2 and ty 2. An array longer
		// than columns times rows makes setCell throw IndexOutOfBoundsException.
		for (int i = 0; i < map.length; i++) {
			int tx = (i % this.getColumns());
			int ty = (i - tx) / this.getColumns();
			
			this.setCell(tx, ty, map[i]);
		}
	}
	
}
