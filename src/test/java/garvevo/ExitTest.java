/*
 * Checks that answering yes to the main menu's exit prompt writes the coins to the record store,
 * clears base.savedata and ends the MIDlet.
 */
package garvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitAnsweredYesSavesAndEndsTheMidlet() throws Exception {
		Base base = GameHost.mainMenu();
		base.savedata.savecoins = 777;
		base.m_pMenu.m_nFocusId = 2;
		GameHost.press("SELECT");
		assertEquals(6, Base.m_eState);
		// -5 is the select code in the adapted form; it goes straight to keyPressed, with no frame
		// painted after it.
		GameHost.key(-5);
		assertEquals(33, Base.m_eState);
		assertNull(base.savedata);
		assertTrue(MIDletBridge.getCurrentMIDlet() != GameHost.midlet);
		final GameRMS saved = new GameRMS();
		saved.readParamsFromDB();
		assertEquals(777, saved.savecoins);
	}
}
