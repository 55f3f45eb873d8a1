/*
 * Static game clock that turns elapsed wall time into whole ticks of timeSpeed milliseconds.
 */
package engine.game.world;

/**
* Все, что касается времени.
* Контроллирует счетчик времени в игре.
*/
public class AFTTime {

	public static final int defaultTimeSpeed = 20; // milliseconds
	public static int timeSpeed = defaultTimeSpeed;
	public static long lastTime = System.currentTimeMillis();
	public static long time = 0L;
	
	public static void checkTime(){
		long curTime = System.currentTimeMillis();
		
		if(curTime - lastTime > timeSpeed){
			// Only whole ticks count, and lastTime jumps to now, so remainders are dropped: 55 ms
			// at 20 ms per tick adds 2 and discards 15 ms. Exactly 20 ms adds nothing, because the
			// test is strict.
			time += (curTime - lastTime) / timeSpeed;
			lastTime = curTime;
		}
	}
}
