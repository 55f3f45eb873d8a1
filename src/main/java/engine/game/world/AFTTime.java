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
		
		if(curTime - lastTime >= timeSpeed){
			// Only whole ticks count, and lastTime moves on by just those ticks, so the remainder
			// counts at the next call: 55 ms at 20 ms per tick adds 2, and 5 ms more adds 1.
			long ticks = (curTime - lastTime) / timeSpeed;
			time += ticks;
			lastTime += ticks * timeSpeed;
		}
	}
}
