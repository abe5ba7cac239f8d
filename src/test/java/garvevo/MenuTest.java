/*
 * Drives the main menu, the level menu, the two shops, the options, the exit prompt, the record
 * store, touch input and host pause handling, each test starting at the main menu (state 11). The
 * tests run in name order on the one MIDlet that GameHost starts, so savedata values and menu
 * focus left by one test carry into the next. States are checked as raw Base.m_eState numbers.
 * Most tests set focus directly through select instead of navigating to it.
 */
package garvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/** The menus, the shops and the options, each from the main menu and back to it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	/**
	 * Writes the focus directly, skipping arrow navigation; press then sends SELECT and paints one
	 * frame.
	 */
	static void select(int focus) throws Exception {
		GameHost.base.m_pMenu.m_nFocusId = focus;
		GameHost.press("SELECT");
	}

	/**
	 * Concatenates the DataForm's first lineCount lines with no separator, giving the text of the
	 * message screen.
	 */
	static String message() {
		DataForm form = GameHost.base.m_pDataForm;
		String text = "";
		for (int i = 0; i < form.lineCount; i++) {
			text += form.lineStr[i];
		}
		return text;
	}

	@Test
	public void a_mainMenuMovesWithArrowsAndPlayLeadsToLevelMenuWhereLockedLevelsStay() throws Exception {
		Base base = GameHost.mainMenu();
		Menu menu = base.m_pMenu;
		// Focus wraps among three items: two RIGHTs reach 2, a third returns to 0, and LEFT from 0
		// goes to 2.
		menu.m_nFocusId = 0;
		GameHost.press("RIGHT");
		GameHost.press("RIGHT");
		assertEquals(2, menu.m_nFocusId);
		GameHost.press("RIGHT");
		assertEquals(0, menu.m_nFocusId);
		GameHost.press("LEFT");
		assertEquals(2, menu.m_nFocusId);
		// DOWN here moves like RIGHT, from 2 back to 0.
		GameHost.press("DOWN");
		assertEquals(0, menu.m_nFocusId);
		GameHost.press("SELECT");
		assertEquals(13, Base.m_eState);
		// With unlock_level 0 only level 1 is open, so selecting focus 1 (level 2) leaves the
		// level menu (13) showing.
		base.savedata.unlock_level = 0;
		GameHost.press("RIGHT");
		assertEquals(1, menu.m_nFocusId);
		GameHost.press("SELECT");
		assertEquals("level 2 is locked", 13, Base.m_eState);
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void b_powerShopBuysForCoinsUpToTheCapAndSaysWhenCoinsAreShort() throws Exception {
		Base base = GameHost.mainMenu();
		GameRMS data = base.savedata;
		// Main menu item 1 opens the shop grid (3), and grid item 0 opens the power shop (30).
		select(1);
		assertEquals(3, Base.m_eState);
		select(0);
		assertEquals(30, Base.m_eState);
		// Buying power 0 costs 250 coins here: 600 - 250 = 350.
		data.savecoins = 600;
		data.powerPurchased[0] = 0;
		GameHost.press("SELECT");
		assertEquals(1, data.powerPurchased[0]);
		assertEquals(350, data.savecoins);
		// lives stop at 50, the other powers at 30
		data.powerPurchased[3] = 50;
		data.powerPurchased[4] = 30;
		// Three DOWNs reach row 3 (lives) and one more reaches row 4. Both are already at their
		// caps, so neither count nor coins change.
		GameHost.press("DOWN");
		GameHost.press("DOWN");
		GameHost.press("DOWN");
		GameHost.press("SELECT");
		assertEquals(50, data.powerPurchased[3]);
		GameHost.press("DOWN");
		GameHost.press("SELECT");
		assertEquals(30, data.powerPurchased[4]);
		assertEquals(350, data.savecoins);
		data.powerPurchased[3] = 3;
		// 249 coins is too few for a life, so SELECT on the lives row opens message state 23 and
		// buys nothing.
		data.savecoins = 249;
		GameHost.press("UP");
		GameHost.press("SELECT");
		assertEquals(23, Base.m_eState);
		assertEquals(3, data.powerPurchased[3]);
		assertTrue(message().startsWith("You do not have enough Coins to purchase the Life."));
		// Each SOFT2 goes back one screen: message, then power shop, then shop grid, then main
		// menu.
		GameHost.press("SOFT2");
		assertEquals(30, Base.m_eState);
		GameHost.press("SOFT2");
		assertEquals(3, Base.m_eState);
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void c_abilityShopUpgradesUpToTenAndSaysWhenCoinsAreShort() throws Exception {
		Base base = GameHost.mainMenu();
		GameRMS data = base.savedata;
		select(1);
		// Grid item 1 is the ability shop (31).
		select(1);
		assertEquals(31, Base.m_eState);
		data.savecoins = 500;
		// Ability 2 at 9 upgrades once to 10 for 250 coins (500 down to 250). A second SELECT at
		// 10 changes nothing.
		data.abilityUpgraded[2] = 9;
		GameHost.press("DOWN");
		GameHost.press("DOWN");
		GameHost.press("SELECT");
		assertEquals(10, data.abilityUpgraded[2]);
		GameHost.press("SELECT");
		assertEquals(10, data.abilityUpgraded[2]);
		assertEquals(250, data.savecoins);
		// With no coins, SELECT on ability 1 gives message state 24.
		data.savecoins = 0;
		GameHost.press("UP");
		GameHost.press("SELECT");
		assertEquals(24, Base.m_eState);
		assertTrue(message().startsWith("You do not have enough Coins to upgrade"));
		GameHost.press("SOFT2");
		assertEquals(31, Base.m_eState);
		GameHost.press("SOFT2");
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void d_optionsShowAboutAndScrollHelpAndFlipSound() throws Exception {
		Base base = GameHost.mainMenu();
		select(1);
		// Grid item 2 opens options (5). Option 0 is About (9), 1 is Help (7) and 2 is the sound
		// toggle.
		select(2);
		assertEquals(5, Base.m_eState);
		select(0);
		assertEquals(9, Base.m_eState);
		GameHost.step(1);
		assertTrue(base.aboutImg != null);
		GameHost.press("SOFT2");
		assertEquals(5, Base.m_eState);
		select(1);
		assertEquals(7, Base.m_eState);
		GameHost.step(1);
		// The help text must be longer than one page for scrolling to show. Two DOWNs leave
		// startLine at 2, and UP brings it to 1.
		assertTrue(base.m_pDataForm.lineCount > base.m_pDataForm.lineEnd);
		GameHost.press("DOWN");
		GameHost.press("DOWN");
		assertEquals(2, base.m_pDataForm.startLine);
		GameHost.press("UP");
		assertEquals(1, base.m_pDataForm.startLine);
		GameHost.press("SOFT2");
		assertEquals(5, Base.m_eState);
		GameHost.step(1);
		// The label names what the toggle will do, so it reads SOUND ON while sound is off.
		assertEquals("SOUND ON", base.m_pMenu.menuLabel[2]);
		select(2);
		assertTrue(base.bSound);
		GameHost.step(1);
		assertEquals("SOUND OFF", base.m_pMenu.menuLabel[2]);
		// the menu's track was asked for: either it plays, or the host had no device for it
		assertEquals(base.player != null, base.soundPlaying);
		// Turning sound off must clear both bSound and soundPlaying.
		select(2);
		assertFalse(base.bSound);
		assertFalse(base.soundPlaying);
		GameHost.step(1);
		assertEquals("SOUND ON", base.m_pMenu.menuLabel[2]);
		GameHost.press("SOFT2");
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void e_exitAnsweredNoReturnsToMainMenu() throws Exception {
		GameHost.mainMenu();
		// Main menu item 2 opens the exit prompt (6), and SOFT2 answers no.
		select(2);
		assertEquals(6, Base.m_eState);
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void f_savedDataIsWrittenToTheRecordStoreAndReadBackByTheNextStart() throws Exception {
		final Base base = GameHost.mainMenu();
		final GameRMS data = base.savedata;
		data.savecoins = 1234;
		data.powerPurchased[1] = 7;
		data.abilityUpgraded[3] = 9;
		data.ScoreHard[0] = 4321;
		// A fresh GameRMS reads the store without going through base.savedata, so matching values
		// must have come from the record store.
		final GameRMS next = new GameRMS();
		final String[][] stores = { null };
		// Saving, listing and reading run in one event-thread call, between paints.
		GameHost.onEventThread(new Runnable() {
			public void run() {
				data.saveParamsToDB();
				stores[0] = RecordStore.listRecordStores();
				next.readParamsFromDB();
			}
		});
		// The game's store is named saveData and is listed first.
		assertEquals("saveData", stores[0][0]);
		assertEquals(1234, next.savecoins);
		assertEquals(7, next.powerPurchased[1]);
		assertEquals(9, next.abilityUpgraded[3]);
		assertEquals(4321, next.ScoreHard[0]);
	}

	@Test
	public void g_touchMenusTapDragAndGoBack() throws Exception {
		Base base = GameHost.mainMenu();
		Menu menu = base.m_pMenu;
		// main menu: the Play button, then the Back corner of the level menu
		GameHost.tap(200, 170);
		assertEquals(13, Base.m_eState);
		// The bottom-right corner (230, 310) acts as back on each screen tapped here.
		GameHost.tap(230, 310);
		assertEquals(11, Base.m_eState);
		// the Menu button, a drag across the grid moves the focus without choosing
		GameHost.tap(200, 220);
		assertEquals(3, Base.m_eState);
		// A drag from (60, 60) to (160, 60) moves focus to cell 1 without opening it. A later tap
		// on (60, 60) opens item 0, the power shop.
		GameHost.drag(60, 60, 160, 60);
		assertEquals(1, menu.m_nFocusId);
		assertEquals(3, Base.m_eState);
		GameHost.tap(60, 60);
		assertEquals(30, Base.m_eState);
		// a list scrolls with a drag and is left by its soft-key corner
		GameHost.drag(150, 80, 150, 120);
		assertEquals(1, menu.m_nFocusId);
		assertEquals(30, Base.m_eState);
		GameHost.tap(230, 310);
		assertEquals(3, Base.m_eState);
		// the options grid, the help page dragged up scrolls its text down
		GameHost.tap(60, 140);
		assertEquals(5, Base.m_eState);
		GameHost.tap(160, 60);
		assertEquals(7, Base.m_eState);
		// Dragging up by 50 px scrolls the text down by one line, to startLine 1.
		GameHost.drag(100, 200, 100, 150);
		assertEquals(1, base.m_pDataForm.startLine);
		GameHost.tap(230, 310);
		assertEquals(5, Base.m_eState);
		// the Back command, as the host hands it on
		GameHost.onEventThread(new Runnable() {
			public void run() {
				DisplayAccess display = MIDletBridge.getMIDletAccess(GameHost.midlet).getDisplayAccess();
				Command back = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
				display.commandAction(back, display.getCurrent());
			}
		});
		assertEquals(3, Base.m_eState);
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void h_hostPauseAndResumeStopAndRestartTheFrameLoop() throws Exception {
		final Base base = GameHost.mainMenu();
		// Restores host-driven repaints, which step disables by setting timeInterval to
		// Integer.MAX_VALUE.
		base.timeInterval = 75;
		final MIDletAccess access = MIDletBridge.getMIDletAccess(GameHost.midlet);
		GameHost.onEventThread(new Runnable() {
			public void run() {
				// pauseApp must set appPaused and stop the menu tick from advancing.
				access.pauseApp();
			}
		});
		assertTrue(base.appPaused);
		Thread.sleep(200); // a repaint asked for before the pause may still be painted
		// The tick is read only after the grace sleep, and it must then stay unchanged for 400 ms.
		int tick = base.m_pMenu.tick;
		Thread.sleep(400);
		assertEquals(tick, base.m_pMenu.tick);
		// the emulator's window restores with startApp alone: the frames come back
		GameHost.onEventThread(new Runnable() {
			public void run() {
				try {
					access.startApp();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// A rising tick within 400 ms shows that frames are painted again.
		assertFalse(base.appPaused);
		Thread.sleep(400);
		assertTrue(base.m_pMenu.tick > tick);
		assertEquals(11, Base.m_eState);
		// another screen hides the canvas and pauses it; showing it again resumes
		GameHost.onEventThread(new Runnable() {
			public void run() {
				// Showing a Form hides the canvas, and within 200 ms appPaused must be set.
				Display.getDisplay(GameHost.midlet).setCurrent(new Form("other"));
			}
		});
		Thread.sleep(200);
		assertTrue(base.appPaused);
		GameHost.onEventThread(new Runnable() {
			public void run() {
				// Making base current again must resume painting. waitFor polls on the event
				// thread for up to 5 seconds.
				Display.getDisplay(GameHost.midlet).setCurrent(base);
			}
		});
		GameHost.waitFor("frames to be painted again", new GameHost.Condition() {
			public boolean holds() {
				return !base.appPaused && base.m_pMenu.tick > 0;
			}
		}, 5000);
		// A fresh reading, so the growth seen next comes from painting after the resume.
		tick = base.m_pMenu.tick;
		Thread.sleep(400);
		assertTrue(base.m_pMenu.tick > tick);
		assertEquals(11, Base.m_eState);
	}
}
