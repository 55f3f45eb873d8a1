package main;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MicroEmulator in this JVM, as Headless does, with the game's classes on the system class
 * loader. The MIDlet started is GameMidlet itself, or for tests of single parts one that does
 * nothing, so that images and the display work.
 */
public class Emulator extends MIDlet {

	public static MIDlet boot(Class midlet) throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", midlet.getName()});
		for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == null; i++) Thread.sleep(10);
		return MIDletBridge.getCurrentMIDlet();
	}

	protected void startApp() { }

	protected void pauseApp() { }

	protected void destroyApp(boolean unconditional) { }
}
