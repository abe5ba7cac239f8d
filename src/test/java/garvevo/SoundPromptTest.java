package garvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundPromptTest {

	@Test
	public void yesTurnsSoundOnAndGoesToTheSplash() throws Exception {
		Base base = GameHost.start();
		GameHost.waitForState(1);
		// the left soft-key corner of the screen answers Yes
		GameHost.tap(20, 310);
		// Checked straight after the tap with no wait, so the answer must change the state at
		// once.
		assertEquals(2, Base.m_eState);
		assertTrue(base.bSound);
	}
}
