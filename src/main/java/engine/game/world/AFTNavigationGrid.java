/*
 * Path-finding grid that divides the world into 8-unit cells and marks every cell with 1 when it
 * is computed from a world.
 */
package engine.game.world;

/**
* Класс сетки поиска пути.
* Сетка разбита на относительно большие ячейки
* (8x8 единиц мира).
*/
public class AFTNavigationGrid {

	private int[][] node_grid;
	private int width;
	private int height;
	
	public AFTNavigationGrid() {
	
	}
	
	public void calculateNavigationGrid(AFTWorld world) {
		// The shift truncates: a world 100 wide gives 12 columns, and the last 4 units are left
		// uncovered.
		width = world.width >> 3; // деление на 8
		height = world.height >> 3; // деление на 8
		// Indexed as [column][row], matching node_grid[j][i] in the fill loop.
		node_grid = new int[width][height];

		// очищаем всё поле
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				node_grid[j][i] = 1;
			}
		}
	}


}
