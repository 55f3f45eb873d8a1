/*
 * Path node holding a world position and a parent link, so a route can be followed back.
 */
package engine.game.world;

/**
* Класс узла, по которому происходит перемещение к цели.
* По-сути, для того, чтобы точно знать, по какому квадрату
* двигаться.
*/
public class AFTNode {

	public int world_x;
	public int world_y;
	public AFTNode parent;
	
	public AFTNode() {

	}
	
	
}
