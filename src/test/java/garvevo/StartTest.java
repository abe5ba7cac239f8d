/*
 * Launches the game, answers the sound prompt with the second soft key so sound stays off, then
 * waits on the splash counter before SELECT moves the state from 2 to 11.
 */
package garvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest {

	@Test
	public void logoLeadsToSoundPromptThenSplashThenMainMenu() throws Exception {
		Base base = GameHost.start();
		GameHost.waitForState(1);
		GameHost.press("SOFT2");
		assertEquals(2, Base.m_eState);
		assertFalse(base.bSound);
		// select works once the splash has been shown for a while
		GameHost.waitFor("the splash to be ready", new GameHost.Condition() {
			public boolean holds() {
				// Checked repeatedly until the splash counter passes 80 or the 20000 limit runs
				// out.
				return GameHost.base.m_pCsplash.count1 > 80;
			}
		}, 20000);
		GameHost.press("SELECT");
		assertEquals(11, Base.m_eState);
	}
}
