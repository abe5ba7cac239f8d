/*
 * Plays each of the five levels through to completion on the single MIDlet that GameHost starts,
 * using GameHost's automatic run to the right.
 */
package garvevo;

import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Each level loads into play with the player on the ground and can be run to its end. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelsTest {

	void play(int n) throws Exception {
		Base base = GameHost.mainMenu();
		// An unlock_level of n - 1 makes level n selectable in the level menu; with 0, only level
		// 1 is open.
		base.savedata.unlock_level = n - 1;
		GameHost.enterLevel(n);
		GameThread gt = base.m_pGameThread;
		assertEquals(15, Base.m_eState);
		assertEquals(10, gt.state);
		assertEquals(n, gt.level);
		assertEquals(2, base.m_pGamePlayer.state);
		// The run must clear every hazard, so the life count is compared at the end.
		int lives = gt.lives;
		GameHost.runRight(6000);
		assertEquals("level " + n + " complete", 17, gt.state);
		assertEquals(lives, gt.lives);
		// Returns to state 11, which the next test's mainMenu call requires.
		GameHost.quitToMenu();
	}

	@Test
	public void level1() throws Exception {
		play(1);
	}

	@Test
	public void level2() throws Exception {
		play(2);
	}

	@Test
	public void level3() throws Exception {
		play(3);
	}

	@Test
	public void level4() throws Exception {
		play(4);
	}

	@Test
	public void level5() throws Exception {
		play(5);
	}
}
