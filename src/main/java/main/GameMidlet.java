package main;

import engine.api.AFTRuntime;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Custom GameMIDlet
 * 
 */
public class GameMidlet extends MIDlet
{
	/** Only one instance */
	private static GameMidlet instance = null;
	/** Main thread */
	protected Thread mainThread;
	/** Game screen */
	private GameScreen gameScreen;
	
	public void startApp()
	{
		instance = this;
		
		AFTRuntime.DEVICE_DISPLAY = Display.getDisplay(this);

		startGame();		
	}

	public void pauseApp()
	{
		gameScreen.pause();
	}

	public void destroyApp(boolean unconditional)
	{
		if (unconditional)
		{
			gameScreen = null;
			notifyDestroyed();
		}
		else
		{
			AFTRuntime.DEVICE_DISPLAY.setCurrent(null);
		}
	}

	/**
	 * Gets an instance
	 * 
	 * @return Instance of the midlet
	 */
	public static GameMidlet getInstance()
	{
		return instance;
	}

	/**
	 * Starts the game
	 */
	public void startGame()
	{
		if (gameScreen == null)
		{
			gameScreen = new GameScreen();
			gameScreen.init();
		}
		
		gameScreen.start();

		if (mainThread == null)
		{
			mainThread = new Thread(gameScreen);
			// A thread can only be started once; on resume the running thread is reused
			mainThread.start();
		}
		
		AFTRuntime.DEVICE_DISPLAY.setCurrent(gameScreen);
	}

	/**
	 * Exits the game
	 */
	public void exitGame()
	{
		destroyApp(true);
	}
}
