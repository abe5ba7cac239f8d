package garvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs of play, each from the main menu into level 1 (or 3) and back. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameplayTest {

	/**
	 * ramboY of a player standing on row 10: the tile top at 10 × 20 = 200, less 30.
	 */
	static final int GROUND = 10 * 20 - 30;

	Base base;
	GameThread gt;
	GamePlayer p;

	void enter(int level) throws Exception {
		base = GameHost.mainMenu();
		// Unlocks up to this level so the level menu accepts it.
		base.savedata.unlock_level = level - 1;
		// Three lives (power 3), so every test starts with the same count.
		base.savedata.powerPurchased[3] = 3;
		GameHost.enterLevel(level);
		gt = base.m_pGameThread;
		p = base.m_pGamePlayer;
	}

	StaticEnemy enemy(int type, int x) {
		for (int i = 0; i < 20; i++) {
			if (gt.enemy[i] != null && gt.enemy[i].type == type && gt.enemy[i].x == x) {
				return (StaticEnemy) gt.enemy[i];
			}
		}
		throw new AssertionError("no enemy of type " + type + " at " + x);
	}

	/** Jumps straight up (key 2) and returns the highest point reached, once landed. */
	int jumpUp() throws Exception {
		GameHost.key(50);
		int top = p.ramboY;
		// Stops at the first standing frame after the first step, since the player still stands on
		// the frame of the key; at most 40 frames.
		for (int i = 0; i < 40 && !(i > 0 && (p.state == 2 || p.state == 4)); i++) {
			GameHost.step(1);
			top = Math.min(top, p.ramboY);
		}
		return top;
	}

	@Test
	public void a_movingRunsBothWaysJumpsUpForwardAndBackAndLands() throws Exception {
		enter(1);
		int c = GameHost.col();
		GameHost.press("RIGHT");
		GameHost.step(20);
		assertTrue(GameHost.col() >= c + 5);
		GameHost.press("RIGHT");
		c = GameHost.col();
		GameHost.step(5);
		// The second RIGHT stops the run.
		assertEquals(c, GameHost.col());
		// key 2 and the up key jump straight up, two tiles high, and land where they started
		assertTrue(jumpUp() <= GROUND - 40);
		assertEquals(GROUND, p.ramboY);
		GameHost.press("UP");
		assertEquals(1, p.state);
		GameHost.land();
		assertEquals(c, GameHost.col());
		// key 3 jumps forward
		GameHost.key(51);
		assertEquals(6, p.state);
		GameHost.land();
		assertTrue(GameHost.col() >= c + 2);
		assertEquals(GROUND, p.ramboY);
		// run left, then key 1 jumps back
		c = GameHost.col();
		GameHost.press("LEFT");
		GameHost.step(6);
		GameHost.press("LEFT");
		assertTrue(GameHost.col() <= c - 2);
		assertEquals(3, p.direction);
		c = GameHost.col();
		GameHost.key(49);
		assertEquals(9, p.state);
		GameHost.land();
		assertTrue(GameHost.col() <= c - 2);
		assertEquals(GROUND, p.ramboY);
		GameHost.quitToMenu();
	}

	@Test
	public void b_ropesAreClimbedUpAndDownLeftAtTheBottomAndHungAlong() throws Exception {
		enter(1);
		GameHost.walkTo(20);
		GameHost.key(50);
		GameHost.step(2);
		assertEquals("caught the vertical rope", 17, p.state);
		GameHost.press("UP");
		assertEquals(18, p.state);
		for (int i = 0; i < 30 && p.state != 17; i++) {
			GameHost.step(1);
		}
		// The row 15 px below the player's y: row 4 is the rope top, row 8 its bottom.
		assertEquals("the top of the rope", 4, (p.ramboY + 15) / 20);
		GameHost.press("DOWN");
		for (int i = 0; i < 30 && p.state != 17; i++) {
			GameHost.step(1);
		}
		assertEquals("the bottom of the rope", 8, (p.ramboY + 15) / 20);
		GameHost.press("DOWN");
		GameHost.step(1);
		assertEquals(5, p.state);
		GameHost.land();
		assertEquals(GROUND, p.ramboY);
		assertEquals(20, GameHost.col());
		// jump up under the horizontal rope, hang on it, then move along it and drop off its end
		GameHost.walkTo(46);
		GameHost.key(50);
		for (int i = 0; i < 10 && p.state != 16; i++) {
			GameHost.step(1);
		}
		assertEquals("hanging from the rope", 16, p.state);
		assertEquals(7 * 20, p.ramboY);
		// RIGHT toggles the run, so it is pressed until the player moves.
		while (!gt.is_FORWARD) {
			GameHost.press("RIGHT");
		}
		GameHost.step(3);
		assertEquals(15, p.state);
		assertEquals(7 * 20, p.ramboY);
		// State 5 is the drop off the rope's end, at column 52.
		for (int i = 0; i < 60 && p.state != 5; i++) {
			GameHost.step(1);
		}
		assertEquals(52, GameHost.col());
		GameHost.land();
		assertEquals(GROUND, p.ramboY);
		assertEquals(3, gt.lives);
		GameHost.quitToMenu();
	}

	@Test
	public void c_droppingOffARopeIsNotCaughtByTheRopeBelow() throws Exception {
		enter(1);
		// a rope of rows 5 to 7 over another piece of rope in row 9, at column 20
		gt.gameArr[4][20] = 0;
		gt.gameArr[8][20] = 0;
		gt.gameArr[9][20] = 57;
		GameHost.walkTo(20);
		GameHost.key(50);
		GameHost.step(5);
		assertEquals(17, p.state);
		GameHost.press("DOWN");
		GameHost.step(3);
		GameHost.press("DOWN");
		for (int i = 0; i < 30 && p.state != 4; i++) {
			GameHost.step(1);
			// Checked on every frame of the fall, not only at its end.
			assertTrue("caught again in state " + p.state, p.state != 17);
		}
		assertEquals(GROUND, p.ramboY);
		GameHost.quitToMenu();
	}

	@Test
	public void d_coinsRaiseTheScoreAndEveryFourHundredthGivesALife() throws Exception {
		enter(1);
		GameHost.runRight(100, 10);
		assertEquals(2, gt.score);
		// 399 makes the next coins cross 400, which must add exactly one life and set oneUp.
		gt.score = 399;
		int lives = gt.lives;
		GameHost.runRight(100, 19);
		assertEquals(401, gt.score);
		assertEquals(lives + 1, gt.lives);
		assertTrue(gt.oneUp);
		GameHost.quitToMenu();
	}

	@Test
	public void e_tongueStretchesRetractsCatchesTheBlueFlyAndItsThrowKnocksOutAJelly() throws Exception {
		enter(1);
		GameHost.press("5");
		assertTrue(p.tounghFire);
		for (int i = 0; i < 10 && p.tounghFireForward; i++) {
			GameHost.step(1);
		}
		// The tongue stretches to 10, then comes back to 0 with nothing held.
		assertEquals(10, p.tounghFireLength);
		for (int i = 0; i < 10 && p.tounghFire; i++) {
			GameHost.step(1);
		}
		assertEquals(0, p.tounghFireLength);
		assertFalse(p.tounghGrab);
		// on the ledge right of the blue fly, facing it
		GameHost.runRight(400, 86);
		GameHost.walkTo(88);
		jumpUp();
		assertEquals(8 * 20 - 30, p.ramboY);
		GameHost.walkTo(86);
		assertEquals(3, p.direction);
		StaticEnemy fly = enemy(15, 84 * 20);
		// SELECT goes at the same point of the fly's swing on every run, so the catch repeats.
		for (int i = 0; i < 200 && !(fly.moveUpward && fly.pivotY >= 128); i++) {
			GameHost.step(1);
		}
		GameHost.press("SELECT");
		GameHost.step(12);
		assertTrue("holds the fly", p.tounghGrab && gt.FLY_GRAB);
		assertTrue(fly.isEnemyOver());
		// turn right and throw it at the jelly when it comes near
		GameHost.key(-4);
		GameHost.key(-4);
		// Direction 1 is right, 3 left.
		assertEquals(1, p.direction);
		StaticEnemy jelly = enemy(17, 100 * 20);
		// Waits until the jelly turns back and its pivotX is below 1870, inside the throw's reach.
		for (int i = 0; i < 200 && !(!jelly.moveForward && jelly.pivotX < 1870); i++) {
			GameHost.step(1);
		}
		GameHost.press("5");
		for (int i = 0; i < 40 && !jelly.isEnemyOver(); i++) {
			GameHost.step(1);
		}
		assertTrue("the jelly is knocked out", jelly.isEnemyOver());
		assertEquals(3, gt.lives);
		GameHost.quitToMenu();
	}

	/** Walks to the rope at column col, climbs to its top and jumps off it with key 1 or 3. */
	void offTheRopeTop(int col, String key) throws Exception {
		GameHost.walkTo(col);
		GameHost.key(50);
		GameHost.step(2);
		GameHost.press("UP");
		for (int i = 0; i < 30 && p.state != 17; i++) {
			GameHost.step(1);
		}
		GameHost.press(key);
		GameHost.land();
	}

	/** Steps until a life is lost, pressing key 2 whenever jump is true and the player stands. */
	void untilALifeIsLost(boolean jump) throws Exception {
		int lives = gt.lives;
		// Up to 600 frames; key 2 is sent only while standing.
		for (int i = 0; i < 600 && gt.lives == lives; i++) {
			if (jump && p.state == 2) {
				GameHost.key(50);
			}
			GameHost.step(1);
		}
		assertEquals(lives - 1, gt.lives);
	}

	/** Steps until the player stands again after a death. */
	void respawn() throws Exception {
		for (int i = 0; i < 100 && !(p.state == 2 && p.standCounter == 10 && gt.state == 10); i++) {
			GameHost.step(1);
		}
		assertEquals(2, p.state);
	}

	@Test
	public void f_livesAreLostToAnEnemyAFallOfSixTilesAndSpikes() throws Exception {
		enter(1);
		int coins = base.savedata.savecoins;
		// the blue fly, at the left end of its ledge
		GameHost.runRight(400, 84);
		GameHost.walkTo(85);
		untilALifeIsLost(true);
		respawn();
		// No checkpoint touched, so the respawn is at the start, column 0.
		assertEquals(0, GameHost.col());
		// up the rope, onto the high ledge beside its top, and off its end: six tiles down
		offTheRopeTop(20, "3");
		assertEquals(4 * 20 - 30, p.ramboY);
		assertEquals(2, gt.lives);
		GameHost.press("RIGHT");
		untilALifeIsLost(false);
		// 120 px is six tiles of 20.
		assertTrue(p.fallThroughHeight >= 120);
		respawn();
		// the spikes at column 64
		GameHost.press("RIGHT");
		untilALifeIsLost(false);
		// killed by the spikes, which scatter the coins their own way
		assertEquals(12, gt.coinsptr.type);
		assertEquals(0, gt.lives);
		assertEquals("each coin is banked once over the three deaths", coins + gt.score,
				base.savedata.savecoins);
		GameHost.step(20);
		GameHost.quitToMenu();
	}

	@Test
	public void g_theLastCheckpointTouchedIsWhereThePlayerRespawns() throws Exception {
		enter(3);
		GameHost.runRight(2000, 129);
		GameHost.walkTo(129);
		// The checkpoint at column 127 saves 127 × 20 - 20 = 2520 as the respawn x.
		assertEquals(127 * 20 - 20, base.savedata.upd_X);
		// jumping under the pendulum
		untilALifeIsLost(true);
		respawn();
		assertEquals(126, GameHost.col());
		assertEquals(11 * 20 - 30, p.ramboY);
		GameHost.quitToMenu();
	}

	/** Level 1 with one life left, lost on the spikes: the game-over screen. */
	void gameOver() throws Exception {
		enter(1);
		gt.lives = 1;
		GameHost.press("RIGHT");
		untilALifeIsLost(false);
		// Twenty frames let the game-over screen (state 12) come up.
		GameHost.step(20);
		assertEquals(12, gt.state);
	}

	@Test
	public void h_whenTheLivesRunOutGameOverLeadsToTheShopOrTheMenu() throws Exception {
		gameOver();
		// The game-over menu starts on item 1, Get More Lives.
		assertEquals(1, gt.focusId);
		GameHost.press("SELECT");
		assertEquals("Get More Lives: the power shop", 30, Base.m_eState);
		GameHost.press("SOFT2");
		GameHost.press("SOFT2");
		assertEquals(11, Base.m_eState);
		gameOver();
		GameHost.press("LEFT");
		GameHost.press("SELECT");
		assertEquals(11, Base.m_eState);
	}

	@Test
	public void i_pauseResumesRestartsAndUsesBoughtPowersForTheirDuration() throws Exception {
		enter(1);
		GameRMS data = base.savedata;
		GameHost.press("SOFT2");
		assertEquals(32, gt.state);
		// key 5 fires only in play; it is no select key in the pause menu
		GameHost.press("5");
		assertEquals(32, gt.state);
		GameHost.press("SELECT");
		assertEquals(10, gt.state);
		GameHost.press("RIGHT");
		GameHost.step(20);
		GameHost.press("SOFT2");
		GameHost.press("LEFT");
		GameHost.press("SELECT");
		assertEquals("restarted", 10, gt.state);
		assertEquals(0, GameHost.col());
		// the power row: shield, helmet, magnet and coin doubler, one of each
		data.powerPurchased[0] = 2;
		data.powerPurchased[1] = 1;
		data.powerPurchased[2] = 1;
		data.powerPurchased[4] = 1;
		// With these upgrades, magnet and doubler end after 100 ticks, helmet after 120 and shield
		// after 140.
		data.abilityUpgraded[0] = 7;
		data.abilityUpgraded[1] = 6;
		data.abilityUpgraded[2] = 5;
		GameHost.step(10);
		GameHost.press("SOFT2");
		GameHost.press("RIGHT");
		GameHost.press("SELECT");
		assertTrue(gt.powerfocus);
		// Each SELECT uses one of the focused power, then RIGHT moves on; the shield drops from 2
		// to 1.
		for (int i = 0; i < 4; i++) {
			GameHost.press("SELECT");
			GameHost.press("RIGHT");
		}
		assertEquals(1, data.powerPurchased[0]);
		assertEquals(0, data.powerPurchased[1]);
		assertEquals(0, data.powerPurchased[2]);
		assertEquals(0, data.powerPurchased[4]);
		assertFalse(gt.SHIELD_FREEZ);
		// -7, the right soft key, leaves the pause and starts the powers.
		GameHost.key(-7);
		assertEquals(10, gt.state);
		assertTrue(gt.SHIELD_FREEZ && gt.HELMET_FREEZ && gt.COIN_MAGNET && gt.COIN_DOUBLER);
		GameHost.step(99);
		assertTrue(gt.COIN_MAGNET && gt.COIN_DOUBLER);
		// 99 + 1 = 100 ticks.
		GameHost.step(1);
		assertFalse(gt.COIN_MAGNET || gt.COIN_DOUBLER);
		GameHost.step(19);
		assertTrue(gt.HELMET_FREEZ);
		// 100 + 19 + 1 = 120 ticks.
		GameHost.step(1);
		assertFalse(gt.HELMET_FREEZ);
		GameHost.step(19);
		assertTrue(gt.SHIELD_FREEZ);
		GameHost.step(1);
		assertFalse("the shield ends after 7 x 20 ticks", gt.SHIELD_FREEZ);
		GameHost.quitToMenu();
	}

	@Test
	public void j_levelCompleteReplaysAndGoesOnToTheNextLevelUnlockingItAndBankingTheCoins() throws Exception {
		enter(1);
		GameRMS data = base.savedata;
		GameHost.runRight(3000);
		assertEquals(17, gt.state);
		// Complete starts on item 2, next level; LEFT moves to replay.
		assertEquals(2, gt.focusId);
		GameHost.press("LEFT");
		GameHost.press("SELECT");
		assertEquals("replay", 10, gt.state);
		assertEquals(0, GameHost.col());
		GameHost.runRight(3000);
		assertEquals(17, gt.state);
		int coins = data.savecoins;
		int score = gt.score;
		GameHost.press("SELECT");
		GameHost.step(20);
		assertEquals(15, Base.m_eState);
		assertEquals(2, gt.level);
		assertEquals(1, data.unlock_level);
		assertEquals(coins + score, data.savecoins);
		GameHost.quitToMenu();
		// level 2 can now be chosen in the level menu
		base.m_pMenu.m_nFocusId = 0;
		GameHost.press("SELECT");
		GameHost.press("RIGHT");
		GameHost.press("SELECT");
		assertEquals(16, Base.m_eState);
		GameHost.step(20);
		assertEquals(2, gt.level);
		GameHost.quitToMenu();
	}

	@Test
	public void k_afterLevelFiveThereIsNoNextLevel() throws Exception {
		enter(5);
		GameHost.runRight(6000);
		assertEquals(17, gt.state);
		// After level 5 there are only items 0 and 1, and focus stays at 0 on RIGHT.
		assertEquals(2, gt.MAX_ID);
		assertEquals(0, gt.focusId);
		GameHost.press("RIGHT");
		GameHost.press("RIGHT");
		assertEquals(0, gt.focusId);
		// Forcing item 2 does nothing: the game stays complete on level 5.
		gt.focusId = 2;
		GameHost.press("SELECT");
		assertEquals(17, gt.state);
		assertEquals(5, gt.level);
		GameHost.quitToMenu();
	}

	@Test
	public void l_touchJoystickFireButtonAndPauseCorner() throws Exception {
		enter(1);
		int c = GameHost.col();
		// a finger held on the right cell walks right; lifting it sends the cell's key again
		GameHost.onEventThread(new Runnable() {
			public void run() {
				// (80, 300) lies in the joystick's right cell; the drag stays inside it.
				base.pointerPressed(80, 300);
				base.pointerDragged(100, 302);
			}
		});
		GameHost.step(10);
		assertTrue("no jump back on a drag", p.state != 9 && GameHost.col() > c + 2);
		GameHost.onEventThread(new Runnable() {
			public void run() {
				base.pointerReleased(100, 302);
			}
		});
		assertFalse(gt.is_FORWARD);
		// (54, 260) is the joystick's up cell: a jump straight up.
		GameHost.tap(54, 260);
		assertEquals(1, p.state);
		GameHost.land();
		GameHost.step(10);
		// facing left, a tap off the joystick and the fire button sends no key
		GameHost.press("LEFT");
		GameHost.press("LEFT");
		GameHost.tap(120, 100);
		assertTrue("no jump back on a tap off the joystick", p.state != 9);
		// (160, 300) is the fire button, (230, 300) the pause corner; (140, 220) resumes from the
		// pause menu.
		GameHost.tap(160, 300);
		assertTrue(p.tounghFire);
		GameHost.step(12);
		GameHost.tap(230, 300);
		assertEquals(32, gt.state);
		GameHost.tap(140, 220);
		assertEquals(10, gt.state);
		GameHost.quitToMenu();
	}

	@Test
	public void m_newCoinsStartOnAFrameOfTheirStrip() throws Exception {
		enter(1);
		for (int i = 0; i < 300; i++) {
			// One frame at a time, so every new coin is checked on its first frame.
			GameHost.runRight(1);
			for (int k = 0; k < 20; k++) {
				PointCollect coin = gt.points[k];
				if (coin.animType == 1 && !coin.isOver()) {
					// Coin frames run 0 to 7.
					assertTrue("coin frame " + coin.showimage, coin.showimage >= 0 && coin.showimage < 8);
				}
			}
		}
		GameHost.quitToMenu();
	}

	@Test
	public void n_aLongFallDownAPitAtTheBottomOfTheMapCostsALife() throws Exception {
		enter(1);
		// a rope at column 13 beside a ledge in row 5, then a pit left of the ledge to the bottom
		for (int row = 4; row <= 8; row++) {
			gt.gameArr[row][13] = 57;
		}
		for (int col = 9; col <= 12; col++) {
			gt.gameArr[5][col] = 1;
		}
		offTheRopeTop(13, "1");
		assertEquals(5 * 20 - 30, p.ramboY);
		for (int col = 1; col <= 8; col++) {
			// The floor of row 10 under columns 1 to 8 is removed, so the fall runs to the bottom
			// of the map.
			gt.gameArr[10][col] = 0;
		}
		GameHost.press("LEFT");
		untilALifeIsLost(false);
		assertTrue(p.fallThroughHeight >= 120);
		respawn();
		GameHost.quitToMenu();
	}
}
