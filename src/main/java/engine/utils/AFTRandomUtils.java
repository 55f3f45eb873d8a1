/*
 * Static helpers over one shared Random. getInt includes both ends, for example (2,5) uses
 * nextInt(4) and yields 2–5. getFloat falls in [min, max).
 */
package engine.utils;

import java.util.Random;

public class AFTRandomUtils {

    private static final Random rnd = new Random();

    public static final int getInt(int min, int max) {
        return (min + rnd.nextInt(max - min + 1));
    }

    public static final float getFloat(float min, float max) {
        return (min + Math.abs(rnd.nextFloat()) * (max - min));
    }

    public static final long getLong(long min, long max) {
        return ((Math.abs(rnd.nextLong()) % (max - min + 1)) + min);
    }

}
