/*
 * Plays a sequence of sprite frame numbers at fps steps a second of real time. checkSequence returns
 * the frame of the current step, and steps one frame on, wrapping round, once 1000/fps ms have
 * passed since the last step.
 */
package engine.game.world;

public class AFTAnimation {

	private int[] sequence;
	private int current;
	private float fps;
	private long lastTime = System.currentTimeMillis();

	public AFTAnimation() {
		this(10.0f);
	}

	public AFTAnimation(float fps) {
		this.fps = fps;
	}

	public void setSequence(int[] sequence) {
		this.sequence = sequence;
		current = 0;
	}

	/**
	 * Changes the rate without restarting the sequence.
	 */
	public void setFps(float fps) {
		this.fps = fps;
	}

	public int checkSequence() {
		int frame = sequence[current];
		long curTime = System.currentTimeMillis();
		if (curTime - lastTime >= 1000 / fps) {
			current = (current + 1) % sequence.length;
			lastTime = curTime;
		}
		return frame;
	}
}
