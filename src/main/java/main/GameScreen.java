/*
 * Wraps an engine in a screen whose endless run loop draws each frame into g and flushes it;
 * start, run and pause all use the engine that init creates.
 */
package main;

import engine.AFTEngine;
import engine.api.AFTAbstractScreen;

/**
 * Game screen implementation
 */
public class GameScreen extends AFTAbstractScreen
{
	private AFTEngine engine;

	public void init()
	{
		try
		{
			engine = new AFTEngine();
			engine.init();
		}
		catch (Throwable e)
		{
			
		}
	}
	
	public void start()
	{
		try
		{
			engine.start();
		}
		catch (Throwable e)
		{
			
		}
	}


	public void run()
	{
		while (true)
		{
			// A frame that throws is printed and the loop goes on to the next frame.
			try
			{
				engine.runFrame(g);
				flushGraphics();

				try
				{
					Thread.sleep(1);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void pause()
	{
		engine.engine_state = 1;
	}
}
