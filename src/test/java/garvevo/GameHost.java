package garvevo;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;

/**
 * Runs the real Midlet inside MicroEmulator's headless host, in the test's JVM, and sends it keys
 * and pointer events on the host's event thread, between paints.
 */
class GameHost {

	static Midlet midlet;
	static Base base;

	/** Starts the MIDlet once per JVM and returns it. */
	static synchronized Base start() throws Exception {
		if (base != null) {
			return base;
		}
		// The host runs on its own daemon thread, so the test thread can poll for the MIDlet and
		// the host never keeps the JVM alive.
		Thread host = new Thread(new Runnable() {
			public void run() {
				// The MIDlet must load through the test's own class loader; otherwise the
				// instanceof check below never holds and static fields such as Base.m_eState would
				// be another copy. The 240 x 320 device matches the frame image below.
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory",
						"--resizableDevice", "240", "320", "garvevo.Midlet" });
			}
		});
		host.setDaemon(true);
		host.start();
		long end = System.currentTimeMillis() + 30000;
		// Polls every 20 ms, for up to 30 s.
		while (!(MIDletBridge.getCurrentMIDlet() instanceof Midlet)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the MIDlet did not start");
			}
			Thread.sleep(20);
		}
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
		base = midlet.m_pBase;
		return base;
	}

	/** Runs r on the host's event thread and waits for it. */
	static void onEventThread(final Runnable r) throws Exception {
		final Object done = new Object();
		final boolean[] ran = { false };
		final Throwable[] error = { null };
		Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				try {
					r.run();
				} catch (Throwable t) {
					// A throwable on the event thread is kept and rethrown here, so the test fails
					// at the call that caused it.
					error[0] = t;
				}
				synchronized (done) {
					ran[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			long end = System.currentTimeMillis() + 10000;
			// If r has not run within 10 s, this returns anyway, and without an error.
			while (!ran[0] && System.currentTimeMillis() < end) {
				done.wait(100);
			}
		}
		if (error[0] != null) {
			throw new AssertionError(error[0]);
		}
	}

	/** Presses the device button of that name (SOFT1, SOFT2, SELECT, UP, 5, ...) by its code. */
	static void press(String button) throws Exception {
		// The key code comes from the emulated device, so it is the handset's own code, not the -1
		// to -7 form that key sends.
		for (Object o : DeviceFactory.getDevice().getButtons()) {
			J2SEButton b = (J2SEButton) o;
			if (b.getName().equals(button)) {
				key(b.getKeyCode());
				// The painted frame lets the next assertion see what the game made of the key.
				frame();
				return;
			}
		}
		throw new AssertionError("no button " + button);
	}

	static void key(final int code) throws Exception {
		onEventThread(new Runnable() {
			public void run() {
				base.keyPressed(code);
			}
		});
	}

	/** Taps the screen at (x, y), then lets a frame be painted, as press does. */
	static void tap(final int x, final int y) throws Exception {
		onEventThread(new Runnable() {
			public void run() {
				base.pointerPressed(x, y);
				base.pointerReleased(x, y);
			}
		});
		frame();
	}

	static void drag(final int x0, final int y0, final int x1, final int y1) throws Exception {
		onEventThread(new Runnable() {
			public void run() {
				base.pointerPressed(x0, y0);
				base.pointerDragged(x1, y1);
				base.pointerReleased(x1, y1);
			}
		});
		frame();
	}

	interface Condition {
		boolean holds();
	}

	/** Waits until c holds, checking it on the event thread between paints. */
	static void waitFor(String what, final Condition c, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		final boolean[] held = { false };
		while (true) {
			onEventThread(new Runnable() {
				public void run() {
					held[0] = c.holds();
				}
			});
			// held is read only after onEventThread has returned, so the check ran between paints.
			if (held[0]) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (Base state "
						+ Base.m_eState + ")");
			}
			Thread.sleep(10);
		}
	}

	static void waitForState(final int state) throws Exception {
		waitFor("Base state " + state, new Condition() {
			public boolean holds() {
				return Base.m_eState == state;
			}
		}, 20000);
	}

	static Graphics screen;

	/**
	 * Stops the host's own repaints and paints n frames itself, on the event thread, so a test
	 * sees every frame.
	 */
	static void step(int n) throws Exception {
		// Nothing here restores the interval; a test that needs the host's frames again sets it
		// itself.
		base.timeInterval = Integer.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** Paints one frame on the event thread, as the host does. */
	static void frame() throws Exception {
		if (screen == null) {
			// One image, the size of the device screen, is painted on for the whole run.
			screen = Image.createImage(240, 320).getGraphics();
		}
		onEventThread(new Runnable() {
			public void run() {
				base.paint(screen);
			}
		});
	}

	/** The main menu, reached once from the start of the MIDlet. */
	static Base mainMenu() throws Exception {
		if (base == null) {
			toMainMenu();
		}
		// A previous test may have left the game in play (state 15).
		if (Base.m_eState == 15) {
			quitToMenu();
		}
		if (Base.m_eState != 11) {
			throw new AssertionError("not at the main menu but in state " + Base.m_eState);
		}
		return base;
	}

	/** From the start of the MIDlet: sound off, splash, then the main menu (state 11). */
	static void toMainMenu() throws Exception {
		start();
		waitForState(1);
		press("SOFT2");
		waitFor("the splash to be ready", new Condition() {
			public boolean holds() {
				// SELECT is pressed only once the splash counter has passed 80.
				return base.m_pCsplash.count1 > 80;
			}
		}, 20000);
		press("SELECT");
	}

	/** From the main menu: Play, then level n in the level menu, until the player stands. */
	static void enterLevel(int n) throws Exception {
		base.m_pMenu.m_nFocusId = 0;
		press("SELECT");
		// Level n lies n - 1 RIGHT presses from the first level.
		for (int i = 1; i < n; i++) {
			press("RIGHT");
		}
		press("SELECT");
		// At most 200 frames; if the player never stands, this returns anyway and the caller's
		// assertions fail.
		for (int i = 0; i < 200 && !(Base.m_eState == 15 && base.m_pGamePlayer.state == 2
				&& base.m_pGamePlayer.standCounter == 10); i++) {
			step(1);
		}
	}

	/** Ground to stand on: the game's solid tiles (isSolidTile) less its ropes, 21 and 57. */
	static boolean solid(int col, int row) {
		GameThread gt = base.m_pGameThread;
		// Above, below or past the map counts as no ground; col must not be negative.
		if (row < 0 || row >= gt.level_row || col >= gt.level_col) {
			return false;
		}
		switch (gt.gameArr[row][col]) {
		case 1: case 2: case 3: case 4: case 7: case 38: case 64: case 100:
			return true;
		}
		return false;
	}

	/**
	 * Runs right, jumping forward (key 3) before a gap, spikes or a step up, until the level is
	 * complete (GameThread state 17), the player reaches column stopCol or maxFrames have passed.
	 */
	static void runRight(int maxFrames, int stopCol) throws Exception {
		GameThread gt = base.m_pGameThread;
		GamePlayer p = base.m_pGamePlayer;
		for (int i = 0; i < maxFrames && gt.state != 17 && col() < stopCol; i++) {
			if ((p.state == 2 || p.state == 4) && p.standCounter == 10 && gt.state == 10) {
				int col = col();
				// The row just under the player's feet.
				int row = (p.ramboY + p.RAMBO_HEIGHT) / gt.TH;
				// Clamped so the lookup stays inside the map; a jump also needs col + 1 <
				// level_col.
				int ahead = gt.gameArr[row][Math.min(col + 1, gt.level_col - 1)];
				boolean ground = false;
				// No solid tile in the six rows from the feet down counts as a gap.
				for (int r = row; r <= row + 5; r++) {
					ground |= solid(col + 1, r);
				}
				if (col + 1 < gt.level_col && (ahead == 31 || ahead == 48 || !ground
						|| (!solid(col + 1, row) && (solid(col + 1, row - 1) || solid(col + 1, row - 2))))) {
					key(51);
				} else if (!gt.is_FORWARD) {
					key(-4);
				}
			}
			step(1);
		}
	}

	static void runRight(int maxFrames) throws Exception {
		runRight(maxFrames, Integer.MAX_VALUE);
	}

	/** The column under the player's middle. */
	static int col() {
		GamePlayer p = base.m_pGamePlayer;
		// Screen x less the scroll x, plus half the player's width, in columns.
		return (p.ramboX - base.m_pGameThread.x + p.RAMBO_WIDTH / 2) / base.m_pGameThread.TW;
	}

	/** Walks (without jumping) until the player's middle is over column target, and stops. */
	static void walkTo(int target) throws Exception {
		GameThread gt = base.m_pGameThread;
		int key = target > col() ? -4 : -3;
		for (int i = 0; i < 400 && col() != target; i++) {
			if (!(gt.is_FORWARD || gt.is_BACK)) {
				key(key);
			}
			step(1);
		}
		// A press in the same direction stops the walk; it is sent until both flags are clear,
		// with no frame between.
		while (gt.is_FORWARD || gt.is_BACK) {
			key(key);
		}
		if (col() != target) {
			throw new AssertionError("stopped at column " + col() + ", not " + target);
		}
	}

	/** Steps until the player is standing on the ground again. */
	static void land() throws Exception {
		GamePlayer p = base.m_pGamePlayer;
		for (int i = 0; i < 100 && !(p.state == 2 || p.state == 4); i++) {
			step(1);
		}
	}

	/** From play: pause, then Menu, back to the main menu. */
	static void quitToMenu() throws Exception {
		GameThread gt = base.m_pGameThread;
		// Only in play (GameThread state 10) does SOFT2 open the pause menu; in other states the
		// menu is expected to be showing already.
		if (gt.state == 10) {
			press("SOFT2");
		}
		// With the power row unfocused, item 0 is Menu.
		gt.powerfocus = false;
		gt.focusId = 0;
		press("SELECT");
		if (Base.m_eState != 11) {
			throw new AssertionError("not back at the main menu");
		}
	}
}
