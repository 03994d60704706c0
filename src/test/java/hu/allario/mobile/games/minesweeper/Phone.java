package hu.allario.mobile.games.minesweeper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test harness: starts Akna in MicroEmulator's Headless run, in-process, and plays it as a player
 * does, with soft keys by their labels, game-action keys and taps, each on the emulator's event
 * thread.
 */
public class Phone {
	public Akna akna;

	/** A first start on a fresh phone (empty record stores), with extra emulator arguments. */
	public static Phone start(String... args) throws Exception {
		String[] all = new String[args.length + 3];
		all[0] = "--appclassloader";
		all[1] = "system";
		System.arraycopy(args, 0, all, 2, args.length);
		all[all.length - 1] = Akna.class.getName();
		Headless.main(all);
		return new Phone().await();
	}

	/** Starts the MIDlet again in the same emulator, so the record stores are kept. */
	public Phone restart() throws Exception {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return new Phone().await();
	}

	private Phone await() throws Exception {
		akna = (Akna) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 100 && Display.getDisplay(akna).getCurrent() == null; i++) Thread.sleep(50);
		return this;
	}

	/** First start: picks English on the list, then OK on the intro opens the board. */
	public static Phone board() throws Exception {
		Phone phone = start();
		phone.choose(1);
		phone.press(Languages.Ok);
		return phone;
	}

	/** The screen shown once every pending event has run. */
	public Displayable current() {
		run(new Runnable() { public void run() {} });
		return Display.getDisplay(akna).getCurrent();
	}

	public GamePanel panel() {
		return (GamePanel) current();
	}

	/** Runs r on the emulator's event thread and waits for it. */
	public void run(final Runnable r) {
		final Throwable[] failed = new Throwable[1];
		final Object done = new Object();
		final boolean[] ran = new boolean[1];
		Display.getDisplay(akna).callSerially(new Runnable() {
			public void run() {
				try { r.run(); } catch (Throwable t) { failed[0] = t; }
				synchronized (done) { ran[0] = true; done.notifyAll(); }
			}
		});
		synchronized (done) {
			try { if (!ran[0]) done.wait(10000); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		if (!ran[0]) throw new AssertionError("the emulator's event thread did not run");
		if (failed[0] != null) throw new RuntimeException(failed[0]);
	}

	/** Selects entry i of the language list on screen and presses its OK. */
	public void choose(int i) {
		((List) current()).setSelectedIndex(i, true);
		press(Languages.Ok);
	}

	/** Presses the soft key with this label on the screen shown. */
	public void press(String label) {
		final Displayable screen = current();
		try {
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
			commands.setAccessible(true);
			listener.setAccessible(true);
			Vector all = (Vector) commands.invoke(screen);
			for (int i = 0; i < all.size(); i++) {
				final Command c = (Command) all.elementAt(i);
				if (c.getLabel().equals(label)) {
					final CommandListener l = (CommandListener) listener.invoke(screen);
					run(new Runnable() { public void run() { l.commandAction(c, screen); } });
					return;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("no " + label + " on " + screen);
	}

	/** Presses the key the emulator maps to this game action (Canvas.UP, FIRE, GAME_A...). */
	public void key(final int action) {
		final GamePanel panel = panel();
		run(new Runnable() { public void run() { panel.keyPressed(panel.getKeyCode(action)); } });
	}

	public void tap(final int x, final int y) {
		final GamePanel panel = panel();
		run(new Runnable() { public void run() { panel.pointerPressed(x, y); } });
	}

	/** Moves the cursor to a cell with the arrow keys. */
	public void moveTo(int px, int py) {
		while (akna.px > px) key(Canvas.UP);
		while (akna.px < px) key(Canvas.DOWN);
		while (akna.py > py) key(Canvas.LEFT);
		while (akna.py < py) key(Canvas.RIGHT);
	}

	public void reveal(int px, int py) {
		moveTo(px, py);
		key(Canvas.FIRE);
	}

	public void flag(int px, int py) {
		moveTo(px, py);
		key(Canvas.GAME_A);
	}

	/** The truth behind the board: where the mines are and the counts. */
	public byte[][] table() throws Exception {
		Field f = Akna.class.getDeclaredField("table");
		f.setAccessible(true);
		return (byte[][]) f.get(akna);
	}

	/** Lays MINES on a fresh board as generateTable would, so the first reveal places none. */
	public void lay() throws Exception {
		byte[][] table = table();
		for (int i = 0; i < akna.x; i++)
			for (int j = 0; j < akna.y; j++)
				table[i][j] = MINES[i].charAt(j) == '*' ? Akna.BOMB : Akna.EMPTY;
		for (int i = 0; i < akna.x; i++)
			for (int j = 0; j < akna.y; j++)
				if (table[i][j] != Akna.BOMB) table[i][j] = akna.szomszed(i, j);
		Field started = Akna.class.getDeclaredField("started");
		started.setAccessible(true);
		started.setBoolean(akna, true);
	}

	/** The board as the canvas paints it in full, pixel by pixel (0xRRGGBB). */
	public int[] screenshot() {
		final GamePanel panel = panel();
		final int[] rgb = new int[panel.width * panel.height];
		run(new Runnable() { public void run() {
			Image image = Image.createImage(panel.width, panel.height);
			akna.repaintType = 2;
			panel.paint(image.getGraphics());
			image.getRGB(rgb, 0, panel.width, 0, 0, panel.width, panel.height);
		} });
		for (int i = 0; i < rgb.length; i++) rgb[i] &= 0xffffff;
		return rgb;
	}

	/** Ten mines, a row a string; a reveal at (0,0) floods every safe cell but (5,7). */
	public static final String[] MINES = {
		"........",
		"........",
		"........",
		"........",
		"......**",
		"......*.",
		"*.....**",
		"**....**",
	};

	/** Wins a new game, waiting this long before the last reveal, and saves it under this name. */
	public void win(String name, long wait) throws Exception {
		press(Languages.New);
		lay();
		reveal(0, 0);
		Thread.sleep(wait);
		reveal(5, 7);
		press(Languages.Ok);
		((TextBox) current()).setString(name);
		press(Languages.Ok);
	}
}
