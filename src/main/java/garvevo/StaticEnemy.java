/*
 * A map object whose behaviour is picked by the integer type that reset assigns. The object can be
 * a moving platform, a hazard or a tile-backed prop. Each frame, update advances the type's
 * movement and animation, and paint draws it shifted by the horizontal scroll UPDATE_POSX.
 * isCollideWithRambo tests a player box against it and may change player state, write solid tiles
 * into the game thread's gameArr grid, or flag linked enemies. For most types, x/y keep the spawn
 * anchor and pivotX/pivotY the live position, though a few types reverse that. reset must run
 * before update or paint, because it sets width, height and bitmapLocal.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fields used here but not declared here (type, x, y, pivotX, pivotY, xMove, yMove, direction,
 * showimage, width, height, the move flags and the over/collide state) come from Enemy.
 */
public class StaticEnemy extends Enemy {
	/**
	 * Reached on every call to get the game thread (scroll, bitmaps, tile grid), the player and
	 * the level's enemy table.
	 */
	Base m_pBaseApp;
	/**
	 * Per-object frame counter advanced by the update routines; its modulo values pace animation
	 * and phases, separately from the inherited tick that paint advances.
	 */
	int ticks;
	int blastState;
	/**
	 * Flips every 20 ticks in updateFireBlast; while true the blast moves, is drawn and can hit
	 * the player.
	 */
	boolean fireBlastWait;
	/**
	 * Frame counter of the active blast, raised every second tick; drawFireBlast picks frames and
	 * the trailing sprite from it.
	 */
	int blastIndex;
	/**
	 * Offset of the trailing blast sprite from x/y, set in updateFireBlast and added in
	 * drawFireBlast.
	 */
	int blast_mX;
	int blast_mY;
	/**
	 * Tile size in pixels; pixel positions divided by TW/TH give gameArr column and row indices.
	 */
	int TW;
	int TH;
	/**
	 * Sprite strip chosen per type in reset; cropBitmap cuts frame showimage out of it.
	 */
	Image bitmapLocal;
	int fireanim;
	int tankanim;
	int monsterAnim;

	/**
	 * Only fixes the tile size; the object has no type, position or image until reset is called.
	 */
	StaticEnemy(Base baseApp) {
		super(baseApp);
		m_pBaseApp = baseApp;
		TW = 20;
		TH = 20;
	}

	void update() {
		 if (Math.abs(m_pBaseApp.m_pGameThread.x) < pivotX && Math.abs(m_pBaseApp.m_pGameThread.y) >= pivotY){
			
		}
		// Objects marked over neither move nor animate.
		if (isEnemyOver()) {
			return;
		}
		// Types without a branch here (3, 4, 9, 21) never move; they only draw and react to
		// collisions.
		switch (type) {
		case 1:
		case 2:
			updateLotus();
			break;
		case 10:
			updatePendulum();
			break;
		case 5:
			updateBridge();
			break;
		case 6:
		case 7:
			updateSlab();
			break;
		case 8:
			updateObstaclePlatform();
			break;
		case 18:
			updateRoller();
			break;
		case 11:
		case 14:
			updateFish();
			break;
		case 12:
			updateFireBlast();
			break;
		case 13:
		case 19:
		case 20:
			updateMonster();
			break;
		case 15:
		case 16:
			updateFly();
			break;
		case 17:
			updateJelly();
			break;
		}
	}

	/**
	 * Runs in 40-tick cycles of 20 idle ticks and 20 active ticks. At tick 20 the flag turns on
	 * and blastIndex is reset, then raised to 1 in the same call because 20 is even. It reaches 10
	 * at tick 38, and at tick 40 everything resets and the blast goes idle again.
	 */
	void updateFireBlast() {
		ticks++;
		// Once collided, yMove shrinks by RAMBO_SPEED per tick, and while it is still positive the
		// blast's anchor and position rise with it.
		if (isEnemyCollide()) {
			yMove -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
			if (yMove > 0) {
				y -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
				pivotY -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
			}
		}
		if (ticks % 20 == 0) {
			blastState = 0;
			blastIndex = 0;
			fireBlastWait = !fireBlastWait;
			// Each phase change snaps the blast back to its anchor and clears the trailing offset,
			// so every burst starts from the same place.
			x = pivotX;
			y = pivotY;
			blast_mX = 0;
			blast_mY = 0;
		}
		if (!fireBlastWait)
			return;
		if (ticks % 2 == 0) {
			blastIndex++;
		}
		// Direction 0 is up, 1 right, 2 down and 3 left. The sprite moves at half speed until it
		// is yMove or xMove pixels from the anchor, with the trailing sprite held 3 speeds behind
		// it. After that the sprite stops and the trail closes in at half speed. For example, with
		// a speed of 6 in direction 0, y rises 3 per tick and blast_mY stays 18; at the limit
		// blast_mY falls by 3 per tick.
		switch (direction) {
		case 0:
			if (y > pivotY - yMove) {
				blast_mY = 3 * m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
				y -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			} else {
				blast_mY -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			}
			break;
		case 1:
			if (x < pivotX + xMove) {
				blast_mX = -3 * m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
				x += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			} else {
				blast_mX += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			}
			break;
		case 2:
			if (y < pivotY + yMove) {
				blast_mY = -3 * m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
				y += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			} else {
				blast_mY += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			}
			break;
		case 3:
			if (x > pivotX - xMove) {
				blast_mX = 3 * m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
				x -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			} else {
				blast_mX -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
			}
			break;
		}

	}

	void updateRunPower() {

	}

	void paint(Graphics g) {

		// shift by the vertical view offset while drawing
		pivotY += m_pBaseApp.m_pGameThread.viewControlY;
		// Both the anchor and the live y are shifted so every type's drawing sees on-screen
		// coordinates. Each exit path must subtract the offset again, otherwise the objects would
		// drift by viewControlY every frame.
		y += m_pBaseApp.m_pGameThread.viewControlY;
		// Counts paint calls even for objects that are over, because it is raised before the over
		// check.
		tick++;
		if (isEnemyOver()) {
			pivotY -= m_pBaseApp.m_pGameThread.viewControlY;
			y -= m_pBaseApp.m_pGameThread.viewControlY;
			return;
		}
		switch (type) {
		case 1:
		case 2:
			// Lotus types are drawn at the moving x, not the anchor, and raised by a third of
			// their height so they sit on the water row.
			m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, x
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, y - height / 3,
					showimage, 0);
			break;
		case 3:
		case 21:
			g.drawImage(
					m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FINISH],
					pivotX
							- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 0);

			break;
		case 4:
			g.drawImage(
					bitmapLocal,
					pivotX
							- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 0);
			// The pressed-state overlay is shown until the button has been flagged as collided.
			if (!isEnemyCollide())
				g.drawImage(
						m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BUTTON_RED],
						pivotX
								- m_pBaseApp.m_pGameThread.UPDATE_POSX,
						pivotY, 0);
			break;

		case 5:
			drawBridge(g);
			break;
		case 6:
			// Draws a 2-wide by 3-high block of tiles from the tiled sheet, spanning the rows from
			// pivotY-TH to pivotY+TH.
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH, 4,
					0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + TW
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH,
					36, 0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 0,
					0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + TW
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 3,
					0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH,
					31, 0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + TW
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH,
					34, 0);
			break;
		case 7:
			// Same block as type 6 but one tile wide.
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH,
					62, 0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH,
					pivotX - m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY,
					63, 0);
			m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH,
					64, 0);
			break;
		case 8:
			drawObstaclePlatform(g);
			break;
		case 10:
			m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY,
					showimage, 0);
			break;
		case 11:
			// This type is visible only before it is flagged as collided, while type 14 below
			// shows only after; updateFish drives both through setEnemyCollide.
			if (!isEnemyCollide()) {
				m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, pivotX
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY,
						showimage, 0);
			}
			break;
		case 12:
			drawFireBlast(g);
			break;
		case 13:
		case 19:
		case 15:
		case 16:
		case 17:
			m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY,
					showimage, 0);
			break;
		case 14:
			if (isEnemyCollide())
				m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, pivotX
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY,
						showimage, 0);
			break;
		case 18:
			m_pBaseApp.cropBitmap(g, bitmapLocal, width, height, pivotX
					- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH
					/ 3, showimage, 0);
			break;
		case 20:
			// The sheet is chosen from the patrol direction, so the sprite faces the way
			// updateMonster is moving it.
			if (!moveForward)
				m_pBaseApp.cropBitmap(g,
						m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER], width,
						height, pivotX
								- m_pBaseApp.m_pGameThread.UPDATE_POSX,
						pivotY, showimage, 0);
			else
				m_pBaseApp.cropBitmap(g,
						m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER_BACK], width,
						height, pivotX
								- m_pBaseApp.m_pGameThread.UPDATE_POSX,
						pivotY, showimage, 0);
			break;
		}
		// Restores the coordinates shifted at the top so update and collision work in level space.
		pivotY -= m_pBaseApp.m_pGameThread.viewControlY;
		y -= m_pBaseApp.m_pGameThread.viewControlY;
	}

	void updateTank() {

	}

	/**
	 * Tests the player box (xPos, yPos, wid, hgt) against this object. collissionType picks the
	 * reaction: 0 for body contact, while 1 and 2 lead into tongue handling for the box-tested
	 * types. A true result means a qualifying hit, and many branches act on the world and return
	 * false.
	 */
	boolean isCollideWithRambo(int xPos, int yPos, int wid, int hgt,
			int collissionType) {
		if (isEnemyOver())
			return false;

		int i = 0;
		// mH and mV are horizontal and vertical margins. Positive values shrink the hit box from
		// each side and negative ones widen it.
		int xStart = 0, xEnd = 0, yStart = 0, yEnd = 0, mH = 0, mV = 0;

		// per-type collision margins
		switch (type) {
		case 4:
			mV = -5;
			mH = -10;
			break;
		case 5:
		case 6:
		case 7:
			mV = 5;
			break;
		case 8:
			mV = 5;
			break;
		case 10:
			mV = 5;
			mH = 5;
			yStart = pivotY + mV;
			// The pendulum box follows the swing. Its bottom comes from the per-frame table
			// Levels.PENDULUM240 and its horizontal span shifts by width*showimage/9; for example,
			// width 45 at frame 4 shifts both edges by 20.
			yEnd = y + Levels.PENDULUM240[showimage];
			xStart = x - wid + mH + width * showimage / 9;
			xEnd = pivotX - mH + width * (showimage + 1) / 9;
			break;
		case 11:
			mV = 7;
			mH = 8;
			break;
		case 12:
			mV = 3;
			mH = 5;
			break;
		case 13:
			mV = 5;
			mH = 3;
			break;
		case 14:
			mV = 5;
			mH = 5;
			break;
		case 15:
		case 16:
			mV = 3;
			mH = 4;
			break;
		case 17:
			mV = 7;
			mH = 8;
			break;
		case 18:
			mV = 10;
			mH = 6;
			break;
		case 19:
			mV = 17;
			mH = 11;
			break;
		case 20:
			mV = 15;
			mH = 10;
			break;
		}

		switch (type) {
		case 1:
		case 2:

			// The lotus catches the player when the box is over it horizontally and the feet lie
			// between half a body above the anchor row and one tile below it. The state test skips
			// players who are already riding lilies in certain states.
			if (xPos > x - wid / 2 && xPos < x + width - wid
					&& yPos + hgt > pivotY - hgt / 2
					&& yPos + hgt < pivotY + TH
					&& ((m_pBaseApp.m_pGamePlayer.prevState != 27 && m_pBaseApp.m_pGamePlayer.prevState != 28)
					|| ((m_pBaseApp.m_pGamePlayer.state != 1 && m_pBaseApp.m_pGamePlayer.state != 6) && m_pBaseApp.m_pGamePlayer.state != 9))) {
				if (isEnemyCollide()) {
					// Frames 0, 1 and 3 carry the player, matching updateLotus, which clears the
					// support tiles only on frame 2.
					switch (showimage) {
					case 0:
					case 1:
					case 3:
						switch (type) {
						case 1:
							m_pBaseApp.m_pGamePlayer.state = 27;
							break;
						case 2:
							m_pBaseApp.m_pGamePlayer.state = 28;
							break;

						}
						// The player is switched into the riding state and snapped so the stand
						// sprite's feet sit on the lily's anchor row.
						m_pBaseApp.m_pGamePlayer.fallThroughHeight = 0;
						m_pBaseApp.m_pGamePlayer.prevState = m_pBaseApp.m_pGamePlayer.state;
						m_pBaseApp.m_pGamePlayer.substate = 4;
						m_pBaseApp.m_pGamePlayer.ramboY = pivotY
								- m_pBaseApp.m_pGamePlayer.RAMBO_STAND_IMAGE_HEIGHT;
						break;
					default:
						break;
					}
					return true;
				}
			}

			break;

		case 3:
		case 9:
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			// Shared box test for these types. The vertical part passes if any of three sample
			// points (a third of a tile below the top, the feet, or the body's middle) falls in
			// the object's margin-trimmed height.
			if (xPos > pivotX - wid + mH && xPos < pivotX - mH + width) {
				if ((yPos + TH / 3 >= pivotY + mV && yPos + TH / 3 <= pivotY
						+ height - mV)
						|| (yPos + hgt >= pivotY + mV && yPos + hgt <= pivotY
								+ height - mV)
						|| ((yPos + hgt / 2 <= pivotY + height && yPos + hgt
								/ 2 >= pivotY))) {
					if (type == 9) {
						setEnemyCollide(index);
					} else if (type == 3) {
						// Type 3 does not report a hit; it stores a point one tile left of its x
						// in savedata.
						m_pBaseApp.savedata.upd_X = x - TW;
						m_pBaseApp.savedata.upd_Y = y;
					} else if (collissionType == 0) {
						if (!m_pBaseApp.m_pGameThread.SHIELD_FREEZ) {
							return true;
						}
					} else if (collissionType == 1) {
						// A tongue touching type 15 while the tongue timer is idle starts the
						// timer and removes the fly. It returns false, so it is not treated as a
						// hit.
						if (type == 15
								&& this.m_pBaseApp.m_pGamePlayer.tounghFireTimer == 0) {
							this.m_pBaseApp.m_pGamePlayer.tounghFireTimer = DConsts.TONGUE_TIMER;
							this.m_pBaseApp.m_pGamePlayer.tounghFireForward = false;
							setEnemyOver();
							return false;
						}
						if (!m_pBaseApp.m_pGameThread.SHIELD_FREEZ) {
							return true;
						}
					} else if (collissionType == 2) {
						// Type-2 contact clears every tongue and grab flag on the player before
						// the object is ended, so the player leaves the grab state in the same
						// frame.
						m_pBaseApp.m_pGamePlayer.flyX = 0;
						m_pBaseApp.m_pGamePlayer.tounghFireForward = false;
						m_pBaseApp.m_pGamePlayer.tounghFire = false;
						m_pBaseApp.m_pGamePlayer.tounghFireTimer = 0;

						m_pBaseApp.m_pGamePlayer.tounghGrab = false;
						m_pBaseApp.m_pGameThread.FLY_GRAB = false;
						setEnemyOver();
						return true;
					}
				}
			}

			break;

		case 4:
			// The button registers only when the player is above its top, within a span that
			// begins 10 px left of the anchor (mH is -10), and was last in state 1, 6 or 9.
			if (pivotX + mH <= xPos && pivotX + 3 * wid / 2 >= xPos
					&& pivotY - height - (yPos + hgt) < mV
					&& yPos < pivotY
					&& (m_pBaseApp.m_pGamePlayer.prevState == 1
							|| m_pBaseApp.m_pGamePlayer.prevState == 6 || m_pBaseApp.m_pGamePlayer.prevState == 9)) {
				setEnemyCollide(index);
			}
			break;

		case 5:
			if (xPos + wid / 2 > pivotX && xPos < pivotX + width
					&& yPos + hgt > pivotY + mV && yPos + hgt < pivotY + height
							- mV) {
				// Stands the player on top and marks the platform's row solid across xMove
				// columns. The row is (ramboY+RAMBO_HEIGHT)/TH, which equals pivotY/TH; for
				// example, pivotY 200 and pivotX 100 give row 10, columns 5 to 5+xMove-1.
				m_pBaseApp.m_pGamePlayer.ramboY = pivotY
						- m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT;
				for (i = 0; i < xMove; i++) {
					m_pBaseApp.m_pGameThread.gameArr[(m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT)
							/ TH][pivotX / TW + i] = DConsts.SOLID_TILE;
				}
			}

			break;
		case 6:
		case 7:
			if (xPos + wid / 2 > pivotX && xPos < pivotX + width
					&& yPos + hgt > pivotY + mV && yPos + hgt < pivotY + height) {
				// The player is snapped on top only before the slab is triggered, so a falling
				// slab does not drag the player down through this assignment.
				if (!isEnemyCollide()) {
					m_pBaseApp.m_pGamePlayer.ramboY = pivotY
							- m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT;
				}
				// A slab with no drop distance (yMove of zero or less) never triggers.
				if (yMove > 0) {
					setEnemyCollide(index);
				}
				for (i = 0; i < xMove; i++) {
					m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX
							/ TW + i] = DConsts.SOLID_TILE;
				}
			}
			break;
		case 8:
			if (xPos > pivotX - wid / 2 && xPos < pivotX + width - wid / 2
					&& yPos + hgt > pivotY - hgt / 2
					&& yPos + hgt < pivotY + height + mV) {
				// Platform contact is handled on the player side.
				m_pBaseApp.m_pGamePlayer.updateObstaclePlatform();
			}
			break;
		case 10:
			if (xPos > xStart && xPos < xEnd && yPos + TH / 3 > yStart
					&& yPos + TH / 3 < yEnd
					&& !m_pBaseApp.m_pGameThread.HELMET_FREEZ) {
				return true;
			}
			break;
		case 12:
			// The blast can hit only during its active phase. Its box reaches from the current
			// sprite position back to the anchor in the firing direction, so it grows as the blast
			// travels.
			if (fireBlastWait) {
				switch (direction) {
				case 0:
					xStart = x - wid + mH;
					xEnd = pivotX + wid - mH;
					yStart = y;
					yEnd = pivotY + yMove + mV;

					break;
				case 1:
					xStart = pivotX - wid / 2 + mH;
					xEnd = x + width - mH;
					yStart = pivotY + mV;
					yEnd = pivotY + TH - mV;

					break;
				case 2:
					xStart = x - wid + mH;
					xEnd = pivotX + wid - mH;
					yStart = pivotY + mV;
					yEnd = y + yMove - mV;
					break;
				case 3:
					xStart = x - wid + mH;
					xEnd = pivotX + width - mH;
					yStart = pivotY + mV;
					yEnd = pivotY + TH - mV;
					break;
				}
				if (xPos > xStart && xPos < xEnd) {
					switch (direction) {
					case 0:
					case 2:
						if ((yPos > yStart && yPos < yEnd)
								|| ((yPos + hgt > yStart && yPos + hgt < yEnd))) {
							// Only body contact (collissionType 0) counts, and it is ignored while
							// HELMET_FREEZ is set.
							switch (collissionType) {
							case 0:
								if (!m_pBaseApp.m_pGameThread.HELMET_FREEZ) {
									return true;
								}
								break;
							}
						}
						break;
					case 1:
					case 3:
						if (
							(yPos + TH / 3 >= pivotY + mV && yPos + TH / 3 <= pivotY
								+ height - mV)
								|| (yPos + hgt >= pivotY + mV && yPos + hgt <= pivotY
										+ height - mV)
								|| ((yPos + hgt / 2 <= pivotY + height && yPos
										+ hgt / 2 >= pivotY))) {
							switch (collissionType) {
							case 0:
								if (!m_pBaseApp.m_pGameThread.HELMET_FREEZ) {
									return true;
								}
								break;
							}
						}
						break;
					}
				}
			}
			break;
		}

		return false;
	}

	/**
	 * Draws a pillar 13 tiles tall (frame 56) at each end column, starting two tiles above the
	 * anchor row. It then draws a cap (frame 67) over each end and a three-row deck across all
	 * xMove columns, using the same tile rows as type 7.
	 */
	void drawBridge(Graphics g) {
		int i = 0;
		int j = 0;

		for (i = 0; i < xMove; i++) {
			for (j = 2; j < 15; j++) {
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - j * TH,
						56, 0);
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
						+ (xMove - 1)
						* TW
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - j * TH,
						56, 0);

				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH,
						67, 0);
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
						+ (xMove - 1)
						* TW
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH,
						67, 0);
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + i * TW
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY - TH,
						62, 0);
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + i * TW
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 63,
						0);
				m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX + i * TW
						- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH,
						64, 0);

			}

		}
	}

	/**
	 * Acts only after collision; yMove counts down by RAMBO_SPEED each tick. With yMove 40 and
	 * speed 5 in the rising branch, the bridge rises on 19 ticks, from yMove 35 down to -55. At
	 * -60, -60/20 gives 3, which is above 2, so it stops and calls setEnemyCollide.
	 */
	void updateBridge() {
		if (isEnemyCollide()) {
			if (findDirection() == 2) {
				yMove -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
				if (yMove > -m_pBaseApp.m_pGameThread.RAMBO_SPEED)
					pivotY += m_pBaseApp.m_pGameThread.RAMBO_SPEED;
				else
					setEnemyCollide(index);
			} else {
				yMove -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
				if (Math.abs(yMove / TH) <= 2)
					pivotY -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
				else
					setEnemyCollide(index);
			}
		}
	}

	void updateSlab() {
		int id = -1;
		int Y1 = 0;
		if (type == 7) {
			Y1 = 3 * TH;
		} else
			Y1 = 3 * TH;
		if (isEnemyCollide()) {
			// A triggered slab falls at player speed. While its row is inside the level, it clears
			// solid tiles in its own column and the columns on each side, so the tiles placed in
			// isCollideWithRambo do not stay behind.
			pivotY += m_pBaseApp.m_pGameThread.RAMBO_SPEED;

			if (pivotY / TH < m_pBaseApp.m_pGameThread.level_row) {
				if (m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX / TW] == DConsts.SOLID_TILE) {
					m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX / TW] = 0;
					if (m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX
							/ TW - 1] == DConsts.SOLID_TILE) {
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX
								/ TW - 1] = 0;
					}

					if (m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX
							/ TW + 1] == DConsts.SOLID_TILE) {
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][pivotX
								/ TW + 1] = 0;
					}
				}
			}
			// once the slab has dropped far enough, trigger the connected enemy
			if (pivotY > y + Y1
					&& m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID] != -1) {
				// An ENEMY_CONNECT_ID of -1 means no link; otherwise the linked enemy's collide
				// flag is set in the level table.
				id = m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_CONNECT_ID];
				m_pBaseApp.m_pLegendData.enemyArr[id][DConsts.ENEMY_IS_COLLIDE] = 1;
			}

		}

	}

	void updateLotus() {
		int i = 0;
		switch (type) {
		case 1:
			showimage = 0;
			if (isEnemyCollide()) {
				switch (direction) {
				case 1:
					// Direction 1 carries the player one way. On reaching pivotX+xMove*TW, the
					// lotus clears its collide flag and switches the player to state and substate
					// 4 with forward and back input cleared.
					if (moveForward) {
						x += m_pBaseApp.m_pGamePlayer.LOTUS_SPEED;
						if (x >= pivotX + xMove * TW) {
							m_pBaseApp.m_pLegendData.enemyArr[index][DConsts.ENEMY_IS_COLLIDE] = 0;
							m_pBaseApp.m_pGamePlayer.state = 4;
							m_pBaseApp.m_pGamePlayer.substate = 4;
							m_pBaseApp.m_pGameThread.is_BACK = false;
							m_pBaseApp.m_pGameThread.is_FORWARD = false;
						}
					}
					break;
				case 4:
					// Direction 4 shuttles between pivotX and pivotX+xMove*TW, reversing at each
					// end.
					if (moveForward) {
						x += m_pBaseApp.m_pGamePlayer.LOTUS_SPEED;
						if (x >= pivotX + xMove * TW)
							moveForward = false;
					} else {
						x -= m_pBaseApp.m_pGamePlayer.LOTUS_SPEED;
						if (x <= pivotX)
							moveForward = true;
					}
					break;
				}
			}
			// Rewrites the lotus row from the anchor column through xMove+2 more columns, making
			// only the cells under the lotus solid. For example, pivotX 100, xMove 4 and x 140
			// give columns 5 to 11, with 7, 8 and 9 solid. While collided, only 8 and 9 stay
			// solid.
			for (i = pivotX / TW; i < pivotX / TW + xMove + 3; i++) {
				if (isEnemyCollide()) {
					if (i == x / TW + 1 || i == x / TW + 2)
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = DConsts.SOLID_TILE;
					else
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = 0;

				} else {
					if (i == x / TW || i == x / TW + 1 || i == x / TW + 2)
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = DConsts.SOLID_TILE;
					else
						m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = 0;
				}
			}
			break;
		case 2:
			ticks++;
			// Cycles frames 0 to 3 every 15 ticks, and the three tiles under it are solid except
			// on frame 2, when the lily is submerged.
			if (ticks % 15 == 0) {
				showimage++;
				if (showimage == 4) {
					showimage = 0;
				}
			}
			
			for (i = pivotX / TW; i < pivotX / TW + 3; i++) {
				switch (showimage) {
				case 0:
				case 1:
				case 3:
					m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = DConsts.SOLID_TILE;
					break;
				case 2:
					m_pBaseApp.m_pGameThread.gameArr[pivotY / TH][i] = 0;
					break;
				}
			}
			break;
		}

	}

	void updateObstaclePlatform() {
		// Rises at player speed while the remaining yMove is positive, but only after collision
		// and when findDirection reports 0.
		if (isEnemyCollide() && findDirection() == 0) {
			yMove -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
			if (yMove > 0)
				pivotY -= m_pBaseApp.m_pGameThread.RAMBO_SPEED;
		}
	}

	void drawObstaclePlatform(Graphics g) {
		// Draws 3 columns by 6 rows of tiles, plus one middle tile on the seventh row, matching
		// the 3*TW by 7*TH size from reset.
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY, 4,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY, 23,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY, 36,
				0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + TH, 0,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + TH, 1,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY + TH, 3,
				0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + 2 * TH, 9,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + 2 * TH,
				10, 0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY + 2
				* TH, 12, 0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + 3 * TH, 40,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + 3 * TH,
				41, 0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY + 3
				* TH, 43, 0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + 4 * TH, 40,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + 4 * TH,
				41, 0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY + 4
				* TH, 43, 0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX, pivotY + 5 * TH, 54,
				0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + 5 * TH,
				41, 0);
		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + 2 * TW, pivotY + 5
				* TH, 16, 0);

		m_pBaseApp.cropBitmap(g, bitmapLocal, TW, TH, pivotX
				- m_pBaseApp.m_pGameThread.UPDATE_POSX + TW, pivotY + 6 * TH,
				30, 0);

	}

	void drawFireBlast(Graphics g) {
		if (fireBlastWait) {
			// blastIndex 0 to 3 draws only the main sprite. From 4 to 10 it also draws the
			// trailing sprite at frame blastIndex-4, offset by blast_mX/blast_mY. At 11 or more
			// nothing is drawn.
			switch (blastIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10: {
				m_pBaseApp.cropBitmap(g,
						m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FIRE_BLAST], width, height,
						(x - m_pBaseApp.m_pGameThread.UPDATE_POSX + blast_mX),
						(y + blast_mY), blastIndex - 4, 0);
			}
				break;
			case 11:
			default:
				return;
			}
			m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FIRE_BLAST],
					width, height, x
							- m_pBaseApp.m_pGameThread.UPDATE_POSX, y,
					blastIndex, 0);

		}
	}

	void updatePendulum() {

		ticks++;
		// Steps the swing frame every 3 ticks from 0 up to 8 and back, so one full swing takes 16
		// steps, or 48 ticks.
		if (ticks % 3 == 0) {
			if (moveForward) {
				showimage++;
				if (showimage == 8) {
					 
					moveForward = false;

				}
			} else {
				showimage--;
				if (showimage == 0) {
					 
					moveForward = true;
				}
			}
		}

	}

	void updateFly() {
		ticks++;
		// Oscillates pivotX or pivotY at half player speed between the anchor and the anchor
		// offset by xMove or yMove. Each bound is checked before the move, so it can overshoot by
		// one step before reversing. moveUpward true moves the fly down the screen (pivotY grows).
		switch (direction) {
		case 0:
			if (moveUpward) {
				if (pivotY <= y) {
					pivotY += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				} else {
					moveUpward = false;
				}
			} else {
				if (pivotY >= y - yMove)
					pivotY -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveUpward = true;
				}
			}
			break;
		case 1:
			if (moveForward) {
				if (pivotX <= x + xMove)
					pivotX += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveForward = false;
				}

			} else {
				if (pivotX >= x)
					pivotX -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveForward = true;
				}
			}
			break;
		case 2:
			if (moveUpward) {
				if (pivotY <= y + yMove)
					pivotY += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveUpward = false;
				}
			} else {
				if (pivotY >= y)
					pivotY -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveUpward = true;
				}
			}
			break;
		case 3:
			if (moveForward) {
				if (pivotX <= x)
					pivotX += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveForward = false;
				}
			} else {
				if (pivotX >= x - xMove)
					pivotX -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED / 2;
				else {
					moveForward = true;
				}
			}
			break;
		}

		// The wing animation advances on every call, not on the ticks counter.
		showimage++;
		if (showimage == 4) {
			showimage = 0;
		}
	}

	void updateJelly() {
		ticks++;
		// Moves only on even ticks, at full player speed, and only for directions 1 and 3; other
		// directions just animate.
		if (ticks % 2 == 0) {
			switch (direction) {
			case 1:
				if (moveForward) {
					if (pivotX <= x + xMove)
						pivotX += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
					else {
						moveForward = false;
					}

				} else {
					if (pivotX >= x)
						pivotX -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
					else {
						moveForward = true;
					}
				}
				break;
			case 3:
				if (moveForward) {
					if (pivotX <= x)
						pivotX += m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
					else {
						moveForward = false;
					}
				} else {
					if (pivotX >= x - xMove)
						pivotX -= m_pBaseApp.m_pGamePlayer.RAMBO_SPEED;
					else {
						moveForward = true;
					}
				}
				break;
			}

			showimage++;
			if (showimage == 4) {
				showimage = 0;
			}
		}
	}

	void updateMonster() {
		switch (type) {
		case 13:
			// Type 13: a true moveForward snaps the monster back to its anchor and starts a new
			// run. It then slides left 6 px per tick until it passes x - xMove, which sets the
			// flag for the next snap.
			if (moveForward) {
				pivotX = x;
				pivotY = y;
				moveForward = false;
				moveUpward = false;
			} else {
				if (pivotX >= x - xMove) {
					pivotX -= 6;
				} else {
					moveForward = true;
				}
			}

			ticks++;
			if (ticks % 1 == 0) {
				showimage++;
				if (showimage == 4) {
					showimage = 0;
				}
				// Vertically it rises 3 px per tick until it is above y - yMove, then sinks 3 px
				// per tick until the next snap resets it.
				if (moveUpward) {
					pivotY += 3;
				} else {
					if (pivotY >= y - yMove)
						pivotY -= 3;
					else {
						moveUpward = true;
					}
				}
			}
			break;
		case 19:
			// Type 19 reverses the roles: x and y move while pivotX and pivotY stay as the anchor.
			// It uses frame 1 until x is more than a tile left of the anchor, then frame 0.
			if (moveForward) {
				x = pivotX;
				y = pivotY;
				moveForward = false;
				moveUpward = false;
				showimage = 1;
			} else {
				if (x >= pivotX - xMove) {
					x -= 6;
					if (x > pivotX - TW) {
						showimage = 1;
					} else
						showimage = 0;
				} else {
					moveForward = true;
				}
			}
			break;
		case 20:
			ticks++;
			// Every second tick it patrols 4 px between x - xMove and x. Frames 1 and 2 lift it 3
			// px above y, giving a hop.
			if (ticks%2==0){
			if (moveForward) {
				if (pivotX <= x) {
					pivotX += 4;
				} else {
					moveForward = false;
				}
			} else {
				if (pivotX >= x - xMove) {
					pivotX -= 4;
				} else {
					moveForward = true;
				}
			}

			
				showimage++;
				if (showimage == 4) {
					showimage = 0;
				}
				switch (showimage){
				case 0:
				case 3:
					pivotY = y;
					break;
				case 1:
				case 2:
					pivotY = y;					
					pivotY -= 3;
					break;
				}
				
				
			}
			break;
			
		}
	}

	void updateRoller() {
		int x1 = 0;
		int y1 = 0;
		if (!isEnemyOver()) {
			// After collision it rolls 6 px per tick, and its frame advances every second tick
			// only once it has left its spawn x.
			if (isEnemyCollide()) {
				switch (direction) {
				case 1:
					pivotX += 6;
					break;
				case 3:
					pivotX -= 6;
					break;
				}
				ticks++;
				if (ticks % 2 == 0) {
					if (x != pivotX)
						showimage++;
					if (showimage == 4) {
						showimage = 0;
					}

				}
			}

			// fall while there is no solid tile below
			x1 = pivotX / TW;
			// Samples the tile under the roller's left edge and bottom. Without solid ground it
			// drops 3 px per tick and ends once its row passes nrow.
			y1 = (pivotY + height) / TH;
			if (!m_pBaseApp.m_pGameThread.isSolidTile(x1, y1, 1)) {
				pivotY += 3;
				if (y1 > m_pBaseApp.m_pGameThread.nrow)
					setEnemyOver();
			}
		}
	}

	void updateFish() {
		switch (type) {
		case 11:
			// Type 11 alternates two frames every 3 ticks while idle and calls setEnemyCollide
			// every 30 ticks.
			if (!isEnemyCollide()) {
				ticks++;
				if (ticks % 3 == 0) {
					showimage++;
					showimage %= 2;
				}
				if (ticks % 30 == 0) {
					setEnemyCollide(index);
				}
			}
			break;
		case 14:
			ticks++;
			// Type 14 leaps up 6 px per tick to y - yMove and falls back to y. It then resets
			// ticks, calls setEnemyCollide and rearms the upward move.
			if (isEnemyCollide() && ticks % 1 == 0) {
				if (moveUpward) {
					if (pivotY >= y - yMove) {
						pivotY -= 6;
					} else {
						moveUpward = false;
					}
				} else {
					if (pivotY <= y) {
						pivotY += 6;
					} else {
						ticks = 0;
						setEnemyCollide(index);
						moveUpward = true;
					}
				}
				// The frame is 0 when the rise from y is a multiple of TH/2. With 6 px steps the
				// offsets are 6, 12, 18, 24 and 30, so only 30 (and the start) give frame 0.
				if ((y - pivotY) % (TH / 2) == 0) {
					showimage = 0;
				} else {
					showimage = 1;
				}

			}
			break;
		}
	}

	void reset(int type, int x, int y, int enem_index, int x_move, int y_move,
			int over, int direction, int collde, int connectId) {
		this.type = type;
		this.x = x;
		this.y = y;
		// Anchor and live position start equal; the per-type update routines move one of them away
		// from the other.
		pivotX = x;
		pivotY = y;
		this.index = enem_index;
		this.xMove = x_move;
		this.yMove = y_move;

		// Any nonzero flag counts as true.
		if (over == 0) {
			Enemy_over = false;
		} else {
			Enemy_over = true;
		}
		this.direction = direction;
		if (collde == 0) {
			Enemy_collide = false;
		} else {
			Enemy_collide = true;
		}
		this.connect_Id = connectId;
		switch (type) {
		// Type 2 takes its starting frame from x_move and then falls through into type 1 for the
		// shared lotus setup.
		case 2:
			showimage = xMove;
		case 1:
			moveForward = true;
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS].getHeight();
			break;
		case 3:
			width = 3 * TW;
			height = 2 * TH;
			// The finish marker is raised one tile so its two-tile height ends on the given row.
			pivotY -= TH;
			break;
		case 4:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BUTTON_BROKEN];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BUTTON_BROKEN].getWidth();
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BUTTON_BROKEN].getHeight();
			break;
		case 5:
		case 6:
		case 7:
			width = TW * xMove;
			height = TH;
			// These types give their travel in tiles; it is converted to pixels here, so
			// updateBridge and updateObstaclePlatform count it down in pixels.
			yMove = y_move * TH;
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TILED];
			break;
		case 8:
			width = TW * 3;
			height = TH * 7;
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TILED];
			break;
		case 9:
			width = 2 * TW;
			height = TH;
			break;
		case 10:
			moveForward = true;
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_PENDULUM];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_PENDULUM].getWidth() / 9;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_PENDULUM].getHeight();
			break;
		case 11:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH].getWidth() / 2;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH].getHeight();
			break;
		case 12:
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FIRE_BLAST].getWidth() / 7;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FIRE_BLAST].getHeight();
			// The right-hand x is the method parameter, not the field; this centres the blast
			// frame horizontally within its tile.
			this.x = x + TW / 2 - width / 2;
			pivotX = x + TW / 2 - width / 2;
			break;
		case 13:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER_FIRE];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER_FIRE].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER_FIRE].getHeight();
			moveForward = false;
			moveUpward = false;
			break;
		case 14:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK].getWidth() / 2;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK].getHeight();
			moveUpward = true;
			break;
		case 15:
		case 16:
			// Direction 1 starts the fly moving in +x and direction 0 starts it moving in +y;
			// other directions start in the negative sense.
			if (this.direction == 1) {
				moveForward = true;
			} else {
				moveForward = false;
			}
			if (this.direction == 0) {
				moveUpward = true;
			} else {
				moveUpward = false;
			}
			switch (type) {
			case 15:
				bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE];
				break;
			case 16:

				bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_RED];
				break;
			}
			// Both fly types take their frame size from the blue sheet, so the red sheet's frames
			// are cut at that size.
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getHeight();
			break;
		case 17:
			if (this.direction == 1) {
				moveForward = true;
			} else {
				moveForward = false;
			}
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY].getHeight();
			break;
		case 18:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER].getHeight();

			break;
		case 19:
			bitmapLocal = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER];
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER].getWidth() / 2;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_RED_MONSTER].getHeight();
			break;
		case 20:
			// No bitmapLocal is set, because paint picks the blue monster sheet by direction on
			// each draw.
			width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER].getWidth() / 4;
			height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER].getHeight();
			moveForward = false;
			moveUpward = false;
			break;
		case 21:
			width = 3 * TW;
			height = 2 * TH;
			break;
		}
	}
}
