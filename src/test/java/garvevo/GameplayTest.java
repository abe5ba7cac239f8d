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

	static final int GROUND = 10 * 20 - 30;

	Base base;
	GameThread gt;
	GamePlayer p;

	void enter(int level) throws Exception {
		base = GameHost.mainMenu();
		base.savedata.unlock_level = level - 1;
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
		while (!gt.is_FORWARD) {
			GameHost.press("RIGHT");
		}
		GameHost.step(3);
		assertEquals(15, p.state);
		assertEquals(7 * 20, p.ramboY);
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
		assertEquals(10, p.tounghFireLength);
		for (int i = 0; i < 10 && p.tounghFire; i++) {
			GameHost.step(1);
		}
		assertEquals(0, p.tounghFireLength);
		assertFalse(p.tounghGarb);
		// on the ledge right of the blue fly, facing it
		GameHost.runRight(400, 86);
		GameHost.walkTo(88);
		jumpUp();
		assertEquals(8 * 20 - 30, p.ramboY);
		GameHost.walkTo(86);
		assertEquals(3, p.direction);
		StaticEnemy fly = enemy(15, 84 * 20);
		for (int i = 0; i < 200 && !(fly.moveUpward && fly.pivotY >= 128); i++) {
			GameHost.step(1);
		}
		GameHost.press("SELECT");
		GameHost.step(12);
		assertTrue("holds the fly", p.tounghGarb && gt.FLY_GRAB);
		assertTrue(fly.isEnemyOver());
		// turn right and throw it at the jelly when it comes near
		GameHost.key(-4);
		GameHost.key(-4);
		assertEquals(1, p.direction);
		StaticEnemy jelly = enemy(17, 100 * 20);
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
}
