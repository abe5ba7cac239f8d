/*
 * Drives the player character of a tile-based side-scrolling game as a numeric state machine.
 * KeyPressed turns keys into state, direction and movement-flag changes, update runs one
 * simulation step for the current state, and paint draws the matching sprite cell and the tongue.
 * Positions are screen-relative (ramboX, ramboY) beside the game thread's world scroll offsets x
 * and y, and tile tests divide their sums by the 20-pixel TW/TH to index gameArr. The game
 * thread's is_FORWARD, is_BACK, is_UPWARD, is_DOWNWARD and isrun flags are state shared by the
 * input and update methods. loadPlayerImage sets the sprite sizes that drawing and the column math
 * use, and they stay 0 until it runs.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;

public class GamePlayer {
	Base m_pBaseApp;
	boolean lastRopeTileUp;
	boolean lastRopeTileDown;
	/**
	 * True while the tongue is still growing; updateToungh clears it once tounghFireLength reaches
	 * 10, so the tongue then retracts.
	 */
	boolean tounghFireForward;
	/**
	 * Set by the fire key in states 2, 16, 27 and 28. Cleared when the retracting tongue reaches
	 * length 0, on any movement key, or when showRambo shows the grab frame.
	 */
	boolean tounghFire;
	/**
	 * Set when the tongue comes back with tounghFireTimer equal to DConsts.TONGUE_TIMER, and
	 * cleared when the timer reaches 0 or the fly-away sprite leaves the screen.
	 */
	boolean tounghGrab;
	boolean show_Rambo;
	boolean COLLIDEWITHROPE;
	boolean moveForward;
	boolean INVULNERABLE;
	boolean toggle;
	/**
	 * Number of tongue segments drawn, stepping by 2 from 0 up to 10 and back to 0.
	 */
	int tounghFireLength;
	/**
	 * Compared with DConsts.TONGUE_TIMER: equal means a fly is on the tongue, between 0 and it the
	 * caught fly is shown flying off, 0 means idle.
	 */
	int tounghFireTimer;
	/**
	 * Fly-away sprite offset: flyX grows by RAMBO_SPEED per paint away from the player, and flyY
	 * is recomputed from gapY each frame.
	 */
	int flyX, flyY;
	/**
	 * Copy of direction taken when the tongue is fired; drawToungh reads this, not direction.
	 */
	int tounghDirection;
	int jmpanim;
	int explodeanim;
	int explode;
	int explodeanimY;
	int explodeanimX;
	int powerTimer;
	/**
	 * Spawn blink counter: showRambo raises it to 10 while the sprite blinks, and updateStandStill
	 * resets it to 0.
	 */
	int standCounter;
	/**
	 * Counts updates held at the top of a jump; reset to 0 when falling starts, so the player
	 * hangs for two updates before descending.
	 */
	int jumpCounter;
	/**
	 * Tile width and height in pixels (20); pixel positions divided by these give the gameArr
	 * column and row.
	 */
	int TW;
	int TH;
	int JUMP_HEIGHT;
	int BACKGROUND_SPEED;
	int JUMP_SPEED_X;
	int JUMP_SPEED_Y;
	int RAMBO_SPEED;
	int RAMBO_SCREEN_X;
	int checkPost_x;
	int temp;
	int star;
	int starY;
	/**
	 * Pixels fallen since the last support, lowered again while rising. Reaching
	 * DConsts.FALL_HEIGHT makes the landing tests call setCollision, and 0 tells updateToungh the
	 * player stands on something.
	 */
	int fallThroughHeight;
	/**
	 * 1, 6 and 9 are jumps (straight up, forward, backward), 2 standing, 4 moving, 5 falling, 10
	 * dead and 12 spawn placement. 15/16 are a horizontal rope (moving/hanging) and 17/18/19 a
	 * vertical rope (holding/up/down). 20/21 are run by updateBridge and 27/28 by updateLotus.
	 */
	int state;
	/**
	 * In jumps 102 is rising and 103 falling. In falls 104 drifts horizontally, while 2, 4 and 19
	 * do not.
	 */
	int substate;
	/**
	 * State before the last change. 12 right after spawning drives the blink in showRambo; 15/16
	 * and 17 to 19 block re-grabbing the rope just left; 19 on landing means a drop from the
	 * bottom of a vertical rope.
	 */
	int prevState;
	/**
	 * 1 faces forward (right) and 3 backward (left); no other value is assigned.
	 */
	int direction;
	int prevDirection;
	/**
	 * Free-running counter incremented by update and drawToungh and reset by key presses. Its
	 * value modulo 5, 9 or 10 paces animations and the return to standing.
	 */
	int tric;
	int solid_tile_no;
	int mode;
	int LOTUS_SPEED;
	int LOTUS_ENEMY_INDEX;
	/**
	 * Tongue origin offset from the player. updateToungh sets a posture base and adds ramboY to
	 * gapY, so drawToungh uses gapY as a screen y and ramboX plus gapX as an x.
	 */
	int gapY;
	int gapX;
	/**
	 * Absolute height (ramboY plus |world y|) where a jump began; rising ends JUMP_HEIGHT pixels
	 * above it.
	 */
	int prevY;
	int prevX;
	int deadX;
	int prY;
	int prexRamboY;
	/**
	 * Jump frame 0 to 2, advanced in updateJUMP when tric is 3.
	 */
	int jumpImage;
	int RAMBO_WIDTH;
	int RAMBO_HEIGHT;
	int RAMBO_CLIMB_HOR_WIDTH;
	int RAMBO_CLIMB_HOR_HEIGHT;
	int RAMBO_CLIMB_VER_WIDTH;
	int RAMBO_CLIMB_VER_HEIGHT;
	int RAMBO_STAND_IMAGE_WIDTH;
	int RAMBO_STAND_IMAGE_HEIGHT;
	int RAMBO_LYING_IMAGE_WIDTH;
	int RAMBO_LYING_IMAGE_HEIGHT;
	int ramboFireCount;
	/**
	 * Screen-relative top-left of the sprite; its world column is (ramboX - world x +
	 * RAMBO_WIDTH/2)/TW, because scrolling forward lowers the world x.
	 */
	int ramboX, ramboY, showImage, prevshowImage;

	/**
	 * Draws the extending tongue, or the caught fly carried off. gapY is shifted by the vertical
	 * view offset for this frame only and shifted back at the end, so the stored value stays
	 * unscrolled.
	 */
	void drawToungh(Graphics g) {
		gapY += m_pBaseApp.m_pGameThread.viewControlY;
		tric++;
		int ii = 0;
		if (!tounghGrab && tounghFire) {
			// tongue stretching out
			switch (tounghDirection) {
			// Forward: segments run right from ramboX+gapX. After the loop ii equals
			// tounghFireLength, so the tip is drawn just past the last segment.
			case 1:

				for (ii = 0; ii < tounghFireLength; ii++) {
					g.drawImage(m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH], ramboX + gapX + ii
							* m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth(), gapY, 0);
				}
				// The tip, half the tip image's width, is centred vertically on the segment row:
				// half the segment height minus half the tip height.
				m_pBaseApp.cropBitmap(
								g,
						 		m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP],
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getWidth() / 2,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getHeight(), ramboX
										+ gapX
										+ ii
										* m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth(),
								gapY
										+ m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getHeight() / 2
										- m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP]
												.getHeight() / 2, 0, 0);
				// Only a timer of exactly 30 shows the caught-fly frame at the tongue tip;
				// updateToungh sets tounghGrab when the tongue retracts with the timer still at
				// 30.
				if (tounghFireTimer == DConsts.TONGUE_TIMER) {
					// The fly is drawn a third of a tip width into the tip and centred on the
					// segment row.
					m_pBaseApp.cropBitmap(
							g,
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE],
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getWidth()/4,
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getHeight(),
							ramboX + gapX + ii
									* m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth()
									+ m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getWidth() / 3,
							gapY
									+ m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getHeight() / 2
									- m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getHeight() / 2,
									0, 0);
				}
				break;
			// Backward: segments run left from ramboX with no gapX, and the tip uses ii-1, so it
			// overlaps the last segment. Example: length 4 with segment width w puts segments at
			// ramboX, -w, -2w and -3w, and the tip at ramboX-3w, passing 1 where the forward
			// branch passes 0.
			case 3:
				for (ii = 0; ii < tounghFireLength; ii++) {
					g.drawImage(m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH], ramboX - ii
					        * m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth(),gapY,0);
				}
				m_pBaseApp.cropBitmap(
								g,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP],
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getWidth() / 2,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getHeight(),
								ramboX
										- (ii - 1)
										* m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth(),
								gapY
										+ m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getHeight() / 2
										- m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP]
												.getHeight() / 2, 1, 0);
				
				// Backward, the fly sits half a tip width left of the position after the last
				// segment.
				if(tounghFireTimer==DConsts.TONGUE_TIMER){
					m_pBaseApp.cropBitmap(g, 
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE], 
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getWidth()/4, 
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getHeight(), 
							ramboX-ii*
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth()-
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getWidth()/2,
							gapY+
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH].getHeight()/2-
							m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FLY_BLUE].getHeight()/2,
							0, 0);
				}
				break;

			}
		} else if (tounghFireTimer < DConsts.TONGUE_TIMER && tounghFireTimer != 0) {
			// grabbed fly flying away

			flyY = gapY - m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getHeight() / 2;

			// The fly starts half a sprite width from ramboX and moves away by RAMBO_SPEED (7 px)
			// per paint.
			switch (tounghDirection) {
			case 1:
				m_pBaseApp.cropBitmap(
								g,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT],
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getWidth() / 2,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getHeight(), ramboX
										+ RAMBO_WIDTH / 2 + flyX, flyY, 0, 0);
				// Forward flight ends when the sprite's x reaches the screen width; the grab flags
				// clear and the timer goes to 0, which ends this branch.
				if (ramboX + RAMBO_WIDTH / 2 + flyX < m_pBaseApp.SCREEN_WIDTH) {
					flyX += RAMBO_SPEED;
				} else {
					flyX = 0;
					tounghFireTimer = 0;
					tounghGrab = false;

					m_pBaseApp.m_pGameThread.FLY_GRAB = false;
				}
				break;

			case 3:
				m_pBaseApp.cropBitmap(
								g,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT],
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getWidth() / 2,
								m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getHeight(), ramboX
										- RAMBO_WIDTH / 2 - flyX, flyY, 1, 0);
				// Backward flight ends once flyX reaches viewControlX plus two tiles (40 px).
				// Example: with no view offset flyX steps 0, 7, … 42, and the seventh paint ends
				// it.
				if (flyX < m_pBaseApp.m_pGameThread.viewControlX + 2 * TW) {
					flyX += RAMBO_SPEED;
				} else {
					flyX = 0;
					tounghFireTimer = 0;
					tounghGrab = false;

					m_pBaseApp.m_pGameThread.FLY_GRAB = false;
				}
				break;
			}
		}
		gapY -= m_pBaseApp.m_pGameThread.viewControlY;
	}

	/**
	 * Fixes the tile size and speeds: a jump rises 2 tiles (40 px), and the player moves 7 px per
	 * update while the background moves 1 px when the world scrolls.
	 */
	GamePlayer(Base mid) {
		
		m_pBaseApp = mid;
		 TW = 20;
		 TH = 20;
	
		JUMP_HEIGHT = 2 * TH;
		BACKGROUND_SPEED = 1;
		JUMP_SPEED_X = 5;
		JUMP_SPEED_Y = 7;
		RAMBO_SPEED = 7;
		LOTUS_SPEED = 6;
		 RAMBO_SCREEN_X = 50;
		checkPost_x = 0;
		gapX = 0;
		gapY = 0;
		
	
	}

	/**
	 * Resets per-life state and puts the player into state 12, where updateStandStill places it on
	 * the ground; the game thread's move flags are cleared so no key carries over from the last
	 * life.
	 */
	void init() {

		 fallThroughHeight = 0;
		COLLIDEWITHROPE = false;
		show_Rambo = true;
		jmpanim = 0;
		state = 12;
		substate = 5;
		prevState = 2;
		direction = 1;
		prevDirection = 1;
		INVULNERABLE = false;
		toggle = false;
		showImage = 6;
		 ramboFireCount = 0;
		deadX = 1;
		ramboX = 0;
		ramboY = 0;
		
		m_pBaseApp.m_pGameThread.is_FIRE = false;
		m_pBaseApp.m_pGameThread.is_FORWARD = false;
		m_pBaseApp.m_pGameThread.is_BACK = false;
		
		direction = 1;
		prevDirection = 1;
		
		substate = 105;
		explodeanimY = 0;
		explodeanimX = 0;
		standCounter = 0;
		

	}

	/**
	 * Maps a key to state and flag changes; the motion itself is left to the update methods.
	 */
	void KeyPressed(int key) {
		
		if (state == 10) {
			return;
		}
		
		// keys are handled only while playing and after the spawn blink has finished
		if (m_pBaseApp.m_pGameThread.state != 10 || standCounter != 10) {
			return;
		}
		
		switch (key) {
		// Forward is ignored while jumping, falling or on a vertical rope. Each press flips isrun,
		// so presses alternate between starting to move and stopping.
		case GameThread.KEY_FORWARD: {
			if (state == 17 || state == 18 || state == 19 || state == 5 || state == 1
					|| state == 5 || state == 9 || state == 6) {
				return;
			}
			m_pBaseApp.m_pGameThread.isrun=!m_pBaseApp.m_pGameThread.isrun;
			tounghFire = false;
			direction = 1;
			prevDirection = direction;
			m_pBaseApp.m_pGameThread.is_FORWARD = true;
			m_pBaseApp.m_pGameThread.is_BACK = false;
			m_pBaseApp.m_pGameThread.viewForWard = true;
			m_pBaseApp.m_pGameThread.viewBackWard = false;
			tric = 0;
			// Pick the moving variant for the current surface: 15 on a horizontal rope (or with
			// substate 102/103), 20 on a bridge, otherwise 4.
			if (substate == 102 || substate == 103
					|| state == 15
					|| state == 16) {
				prevState = state;
				state = 15;
			} else if (state == 21
					|| state == 20) {
				prevState = state;
				state = 20;
			} else {

				prevState = state;
				state = 4;
			}
			
			// isrun true after the flip means this press stops: is_FORWARD is cleared and the
			// resting variant 16, 21 or 2 is used with cell 7. Example: isrun is true after a
			// respawn, so the first press clears it and moves (state 4), and the second sets it
			// and stands (state 2).
			if(m_pBaseApp.m_pGameThread.isrun){
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				if(state==15){
					state=16;
					tric=4;
				}
				else if(state==20){
					state=21;
				}
				else{
					state=2;
				}
				showImage=7;
			}
			// A press while already moving marks substate 104, which lets a following fall keep
			// drifting in updateFALLThrough.
			if (prevState == 4) {
				substate = 104;
			}
			
			break;
		}
		case GameThread.KEY_BACKWARD: {
			// On a vertical rope backward only turns the view; in jumps and falls it does nothing.
			if (state == 17 || state == 18
					|| state == 19
					|| state == 1
					|| state == 5
					|| state == 6
					|| state == 9) {
				
				if ((state == 17)||(state == 18)
						|| (state == 19)) {
					 m_pBaseApp.m_pGameThread.viewForWard = false;
				 m_pBaseApp.m_pGameThread.viewBackWard = true;
				}
				return;
				}
			// Mirror of the forward case, using direction 3 and is_BACK.
			m_pBaseApp.m_pGameThread.isrun=!m_pBaseApp.m_pGameThread.isrun;
			tounghFire = false;
			direction = 3;
			prevDirection = direction;
			 m_pBaseApp.m_pGameThread.is_FORWARD = false;
			  m_pBaseApp.m_pGameThread.is_BACK = true;
			  m_pBaseApp.m_pGameThread.viewBackWard = true;
			  m_pBaseApp.m_pGameThread.viewForWard = false;
			tric = 0;
			if (substate == 102 || substate == 103
					|| state == 15
					|| state == 16) {
				prevState = state;
				state = 15;
			} else if (state == 20
					|| state == 21) {
				prevState = state;
				state = 20;
			} else {

				prevState = state;
				state = 4;
			}
			
			if(m_pBaseApp.m_pGameThread.isrun){
				m_pBaseApp.m_pGameThread.is_BACK = false;
				if(state==15){
					state=16;
					tric=4;
				}
				else if(state==20){
					state=21;
				}
				else{
					state=2;
				}
				showImage=7;
			}
			if (prevState == 4) {
				substate = 104;
			}
			
		}
		break;

		case GameThread.KEY_JUMP_BACKWARD: {
			// From a vertical rope this jumps off backward whatever the facing, clears both move
			// flags and sets isrun, so the next direction key starts moving.
			if (state == 17 || state == 18
					|| state == 19) {
				prevY = ramboY + Math.abs(m_pBaseApp.m_pGameThread.y);
				prevX = ramboX;
				prevState = state;
				state = 9;
				substate = 102;
				prevDirection = direction;
				direction = 3;
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				m_pBaseApp.m_pGameThread.is_BACK = false;
				m_pBaseApp.m_pGameThread.viewBackWard = true;
				tounghFire = false;
				m_pBaseApp.m_pGameThread.isrun = true;
				break;
			}

			// On the ground a backward jump is only taken when already facing backward and not
			// already airborne.
			if (state != 1 && state != 5
					&& state != 6
					&& state != 9
					&& direction == 3) {

				prevY = ramboY + Math.abs(m_pBaseApp.m_pGameThread.y);
				prevX = ramboX;
				prevState = state;
				state = 9;
				substate = 102;
				prevDirection = direction;
				tounghFire = false;
			}
			break;
		}

        case GameThread.KEY_FIRE: {
			// tongue attack
			if (tounghFire == false) {
					if (state == 2	|| state ==  16
							|| state == 27
							||state ==28 ) {
					tounghFire = true;
					tounghFireLength = 0;
					tounghFireForward = true;
					tounghDirection = direction;
					
				}
			}
			break;
		}
        
		case GameThread.KEY_UP: {
			
			// Off a vertical rope, up jumps: forward (6) or backward (9) while moving, straight up
			// (1) otherwise, all starting in the rising substate 102.
			if (state != 17 && state != 19 && state != 18) {
				if (state != 1 && state != 5 && state != 6 && state != 9) {
					prevY = ramboY + Math.abs(m_pBaseApp.m_pGameThread.y);
					prevX = ramboX;
					prevState = state;
					tounghFire = false;
					if (m_pBaseApp.m_pGameThread.is_FORWARD) {
						state = 6;
					} else if (m_pBaseApp.m_pGameThread.is_BACK) {
						state = 9;
					} else {
						state = 1;
					}
					substate = 102;
					prevDirection = direction;
				}
				break;
			}

			// On a vertical rope up toggles climbing: one press climbs (18) and the next holds
			// (17). Downward is cleared so only one direction is active.
			m_pBaseApp.m_pGameThread.is_FORWARD = true;
			m_pBaseApp.m_pGameThread.is_UPWARD = !m_pBaseApp.m_pGameThread.is_UPWARD;
			m_pBaseApp.m_pGameThread.is_DOWNWARD=false;
			tounghFire = false;
			if (m_pBaseApp.m_pGameThread.is_UPWARD == true) {
				state = 18;
			} else {
				state = 17;
			}

			break;
		}

        case GameThread.KEY_DOWN: {
			// Down only works on a vertical rope, toggling between descending (19) and holding
			// (17).
			if (state != 17 && state != 19 && state != 18) {
				break;
			}
			tounghFire = false;
			m_pBaseApp.m_pGameThread.is_FORWARD = true;
			m_pBaseApp.m_pGameThread.is_UPWARD=false;
			m_pBaseApp.m_pGameThread.is_DOWNWARD = !m_pBaseApp.m_pGameThread.is_DOWNWARD;
			if (m_pBaseApp.m_pGameThread.is_DOWNWARD == true) {
				state = 19;
			} else {
				state = 17;
			}
			
			break;
		}

		case GameThread.KEY_JUMP_FORWARD: {
			// From a vertical rope this jumps off forward, facing 1, with both move flags cleared
			// and isrun set.
			if (state == 17 
					||  state == 18 
					||	state == 19) {
				prevY = ramboY + Math.abs(m_pBaseApp.m_pGameThread.y);
				prevX = ramboX;
				prevState = state;
				state = 6;
				substate = 102;
				prevDirection = direction;
				direction = 1;
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				m_pBaseApp.m_pGameThread.is_BACK = false;
				tounghFire = false;
				m_pBaseApp.m_pGameThread.isrun = true;
				break;
			}

			if (state != 1
					&& state != 5
					&& state != 6
					&& state != 9
					&& direction == 1) {
				prevY = ramboY + Math.abs(m_pBaseApp.m_pGameThread.y);
				prevX = ramboX;
				prevState = state;
				state = 6;
				substate = 102;
				prevDirection = direction;
				tounghFire = false;
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Derives sprite cell sizes from the loaded sheets: the run sheet holds 17 cells, the
	 * horizontal climb sheet 9 and the vertical climb sheet 4.
	 */
	void loadPlayerImage() {

		RAMBO_WIDTH = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN].getWidth() / 17;
		RAMBO_HEIGHT = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN].getHeight();

		// The stand height is also the foot offset used by the ground tile tests.
		RAMBO_STAND_IMAGE_WIDTH = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN].getWidth() / 3;
		RAMBO_STAND_IMAGE_HEIGHT = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN].getHeight();

		RAMBO_CLIMB_HOR_WIDTH = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB].getWidth() / 9;
		RAMBO_CLIMB_HOR_HEIGHT = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB].getHeight();

		RAMBO_CLIMB_VER_WIDTH = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB].getWidth() / 4;
		RAMBO_CLIMB_VER_HEIGHT = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB].getHeight();

	}

	/**
	 * Draws at scrolled coordinates by adding the view offsets to ramboX/ramboY and removing them
	 * afterwards, so game logic never sees the shifted values.
	 */
	void paint(Graphics g) {

		ramboY += m_pBaseApp.m_pGameThread.viewControlY;
		ramboX += m_pBaseApp.m_pGameThread.viewControlX;
		
		// while invulnerable the player blinks
		if ((INVULNERABLE && toggle == true) || INVULNERABLE == false) {

			// Other states go to showRambo; state 12 has no case there and draws nothing.
			switch (state) {
			
			case 10:
				showDEAD(g);
				break;
			
			case 5:
				showFALL(g);
				break;

			case 1:
			case 6:
			case 9:
				showJUMP(g);
				break;
			
			default:
				showRambo(g);
				break;
			}
			// The tongue sits inside the same blink check, so it blinks with the player.
			drawToungh(g);
		}
		
		ramboY -= m_pBaseApp.m_pGameThread.viewControlY;
		ramboX -= m_pBaseApp.m_pGameThread.viewControlX;

	}

	/**
	 * Falling shows cell 9 of the run sheet for the facing direction.
	 */
	void showFALL(Graphics g) {
		if(direction==3){
			m_pBaseApp.cropBitmap(g, 
					m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_RUN], 
					RAMBO_WIDTH, 
					RAMBO_HEIGHT, 
					ramboX, 
					ramboY, 9,  0);
		}
		else{
			m_pBaseApp.cropBitmap(g, 
					m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN], 
					RAMBO_WIDTH, 
					RAMBO_HEIGHT, 
					ramboX, 
					ramboY, 9,  0);
		}
		
	}

	/**
	 * Draws nothing, so the player is not visible in state 10.
	 */
	void showDEAD(Graphics g) {
	}


	/**
	 * Same cell 9 as showFALL.
	 */
	void showJUMP(Graphics g) {

		if (direction == 3) {
			 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_RUN], RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY, 9, 0);

		} else {
			  m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN], RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY, 9, 0);

		}

	}

	/**
	 * Chooses and draws the cell for non-airborne states, advancing frame counters as it paints,
	 * so the paint rate paces these animations.
	 */
	void showRambo(Graphics g) {

		switch (state) {
		case 2:
		case 21:
		case 27:
		case 28: {
			prevX = ramboX;

			// After a spawn (prevState 12) the sprite blinks, toggled when tric is a multiple of
			// 5, for 10 paints, and then stays visible.
			if (prevState == 12 && standCounter == 10) {
				show_Rambo = true;
				standCounter = 10;
			} else if (standCounter != 10) {
				standCounter++;
				if (tric % 5 == 0) {
					show_Rambo = !show_Rambo;
				}
			}

			// While the tongue is out the cell is 10 (backward) or 11 (forward). Once a grab is
			// flagged, cell 12 shows for one frame, the tongue ends and the timer drops below
			// TONGUE_TIMER, which switches drawToungh to the fly-away branch.
			if (tounghFire == true) {
				if (tounghGrab == false) {
					if (direction == 3) {
						showImage = 10;
					} else {
						showImage = 11;
					}
				} else {
					showImage = 12;
					tounghFire = false;
					tounghFireTimer--;
				}
			} else {
				// Idle alternates cells 7 and 8, switching when tric is a multiple of 5.
				if (tric % 5 == 0) {
					if (showImage == 7) {
						showImage++;
					} else {
						showImage = 7;
					}
				}
			}

			// Drawn TH/3 (6 px) lower than the rope cases.
			if (show_Rambo) {
				
				if (direction == 3) {
					 m_pBaseApp.cropBitmap(g,
							 m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_RUN],
								RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY
										+ TH / 3, showImage, 0);

				} else {
					 m_pBaseApp.cropBitmap(g,
							 m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN], 
							 RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY + TH
										/ 3, showImage, 0);

				}
			}
			
			// Standing resets substate to 104, so a later fall from walking off an edge drifts.
			substate = 104;
			break;
		}
		
		// Moving draws the cell the update method advanced modulo 6.
		case 4:
		case 20: {
			
			switch(direction){
			case 1:
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_RUN], RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY + TH / 3, showImage, 0);
				break;
			case 3:
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_RUN], RAMBO_WIDTH, RAMBO_HEIGHT, ramboX, ramboY + TH / 3, showImage, 0);
				break;
				}
			break;
		}
		
		case 15:
			// Cycles 0, 1, 2, and any value above 3 restarts at 0. Example: 2 becomes 3 % 3 = 0.
			if (showImage <= 3) {
				showImage++;
				showImage = showImage % 3;
			} else {
				showImage = 0;
			}
			if (direction == 3) {
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_CLIMB], RAMBO_CLIMB_HOR_WIDTH, RAMBO_CLIMB_HOR_HEIGHT, ramboX, ramboY, showImage, 0);
			} else {
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB], RAMBO_CLIMB_HOR_WIDTH, RAMBO_CLIMB_HOR_HEIGHT, ramboX, ramboY, showImage, 0);
			}
			break;
		case 16:
			// Hanging uses cell 7 while the tongue is out and 8 on the grab frame. Otherwise it
			// alternates 4 and 5, forcing any other value back to 4.
			if (tounghFire == true) {
				if (tounghGrab == false) {
					if (direction == 3) {
						showImage = 7;
					} else {
						showImage = 7;
					}
				} else {
					showImage = 8;
					tounghFire = false;
					tounghFireTimer--;
				}
			} else {
				if (tric % 5 == 0) {
					if (showImage != 4) {
						showImage = 4;
					} else {
						showImage++;
					}
				}
				if (showImage != 4
						&& showImage != 5) {
					showImage = 4;
				}
			}
			if (direction == 3) {
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BACKWARD_CLIMB], RAMBO_CLIMB_HOR_WIDTH, RAMBO_CLIMB_HOR_HEIGHT, ramboX, ramboY, showImage, 0);
			} else {
				 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB], RAMBO_CLIMB_HOR_WIDTH, RAMBO_CLIMB_HOR_HEIGHT, ramboX, ramboY, showImage, 0);
			}
			break;
		// Holding on a vertical rope keeps the last climb cell.
		case 17:
			 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB], RAMBO_CLIMB_VER_WIDTH, RAMBO_CLIMB_VER_HEIGHT, ramboX, ramboY, showImage, 0);

			break;
		case 18:
		case 19:
			// Climbing cycles cells 0 to 3.
			if (showImage < 3) {
				showImage++;
			} else {
				showImage = 0;
			}
			 m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB],
					 RAMBO_CLIMB_VER_WIDTH, RAMBO_CLIMB_VER_HEIGHT,
					ramboX, ramboY, showImage, 0);

			break;

		}
	}

	/**
	 * One simulation step: end or pulse invulnerability, run the state's update method, advance
	 * the tongue, then handle the death and idle timers.
	 */
	void update() {
		tric++;
		// && binds before ||, so invulnerability ends at tick 240 while invulnerable, or at
		// DConsts.INVULNERABLE_TIME in any case.
		if((INVULNERABLE==true)&&(m_pBaseApp.m_pGameThread.gameTick>=240)||m_pBaseApp.m_pGameThread.gameTick>=DConsts.INVULNERABLE_TIME){
			INVULNERABLE=false;
		}
		
		// toggle flips every INVULNERABLE_TICK ticks, and paint draws only while it is true.
		if(INVULNERABLE && m_pBaseApp.m_pGameThread.gameTick % DConsts.INVULNERABLE_TICK == 0)
		{
			toggle = !toggle;
		}
		// State 10 has no case, so a dead player is handled only by the block below.
		switch (state) {
		
		case 1:
		case 6:
		case 9:
					updateJUMP();
	   				break;
		case 2:
		case 4:
			updateRUN();
			break;
		case 5:
			updateFALLThrough();
			break;
		case 12:
			updateStandStill();
			break;
		case 15:
		case 16:
			updateClimbHorizontal();
			break;
		case 17:
		case 18:
		case 19:
			updateClimbVertical();
			break;
		case 27:
		case 28:
			updateLotus();
			break;
		case 20:
		case 21:
			updateBridge();
			break;
			
		}

		updateToungh();

		if (state == 10) {
			// Wait 15 game ticks after death (gameTick is zeroed at death in updateJUMP) before
			// ending the game or respawning.
			if (m_pBaseApp.m_pGameThread.gameTick >= 15) {
				m_pBaseApp.m_pGameThread.gameTick1 = 0;
				m_pBaseApp.m_pGameThread.is_collide=false;
				// With no lives left, the sound switches to 12 and the game thread enters its
				// state 12 with the focus values set; the player stays in state 10.
				if (m_pBaseApp.m_pGameThread.lives <= 0) {
					m_pBaseApp.sound_stop();
					m_pBaseApp.sound_play(12);
					m_pBaseApp.m_pGameThread.state=12;
					m_pBaseApp.m_pGameThread.bcontinue=false;
					m_pBaseApp.m_pGameThread.focusId=1;
					m_pBaseApp.m_pGameThread.MAX_ID = 2;
					return;
				}
				// respawn at the last checkpoint
				m_pBaseApp.m_pGameThread.isrun = true;
				state = 12;
				prevState = 10;
				direction = 1;
				prevDirection = direction;
				m_pBaseApp.m_pGameThread.gameTick=0;
				INVULNERABLE=true;
				 m_pBaseApp.m_pGameThread.setNewGame(m_pBaseApp.savedata.upd_X,m_pBaseApp.m_pGameThread.level);
			}
		}
		else if(state == 4){
			if(prevshowImage!= showImage){
				tric = 0; 
			}
			prevshowImage = showImage;
			tric++;
			tric = tric % 10;
		    if(tric == 9){
		    	showImage = 7;
		    	state = 2;
		    	if(direction == 1){
		    		direction = 1; 
		    	}
		    }
		}
		else if(state == 1||state==6){
			if(prevshowImage!= jumpImage ){
				tric = 0; 
			}
			prevshowImage = jumpImage;
			tric=tric % 9;
		}
	}

	/**
	 * Moves the player through a jump: substate 102 rises 7 px per step, and 103 pauses two steps,
	 * then falls 7 px per step. Each step then checks for landing and for ropes, and near the
	 * screen's top or bottom the world's y scroll moves instead of the player.
	 */
	void updateJUMP() {
		int y = 0;
		int x = 0;
		if (substate == 102) {
			// Within JUMP_HEIGHT (40 px) of the screen top, while the world y offset exceeds 7 in
			// size, the world scrolls by 7 instead of the player rising.
			if (ramboY <= JUMP_HEIGHT) {
				if (Math.abs(m_pBaseApp.m_pGameThread.y) > JUMP_SPEED_Y) {
					m_pBaseApp.m_pGameThread.y += JUMP_SPEED_Y;
				} else {
					ramboY -= JUMP_SPEED_Y;
					fallThroughHeight -= JUMP_SPEED_Y;
				}
			} else {
				ramboY -= JUMP_SPEED_Y;
				fallThroughHeight -= JUMP_SPEED_Y;
			}
		} else if (jumpCounter < 2) {
			jumpCounter++;
		} else {
			// More than 40 px below the top, the world scrolls back while the view has not reached
			// the level bottom (|y| + Sheight < screenHeight); otherwise the player moves down.
			if (ramboY > JUMP_HEIGHT) {
				if (Math.abs(m_pBaseApp.m_pGameThread.y)
						+ m_pBaseApp.m_pGameThread.Sheight < m_pBaseApp.m_pGameThread.screenHeight) {
					m_pBaseApp.m_pGameThread.y -= JUMP_SPEED_Y;
				} else {
					ramboY += JUMP_SPEED_Y;
					fallThroughHeight += JUMP_SPEED_Y;
				}
			} else {
				ramboY += JUMP_SPEED_Y;
				fallThroughHeight += JUMP_SPEED_Y;
			}
		}
		
	    y = (ramboY + Math.abs(m_pBaseApp.m_pGameThread.y) + RAMBO_STAND_IMAGE_HEIGHT)	/ TH;
		x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
		
		if (state == 6) {
			// While the camera is short of scrollLimitX the world scrolls. Past it, the player walks
			// off the right edge and the level-complete screen follows.
			if(Math.abs(m_pBaseApp.m_pGameThread.x + m_pBaseApp.m_pGameThread.viewControlX) < Math.abs(m_pBaseApp.m_pGameThread.scrollLimitX)){
			// Before screen x 50 (RAMBO_SCREEN_X) the player moves 7 px; from there the world
			// scrolls 5 px (JUMP_SPEED_X) and the background 1 px.
			if (ramboX < RAMBO_SCREEN_X) {
				ramboX += RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			
			} else {
					m_pBaseApp.m_pGameThread.x -= JUMP_SPEED_X;
					m_pBaseApp.m_pGameThread.back_x -= BACKGROUND_SPEED;
				 }
			}
			else{
				// Past the scroll limit, isKeyPress is cleared within 4 tiles (80 px) of the right
				// edge. Crossing the edge sets it again, switches the sound and puts the game
				// thread in state 17, with focus 0 on the last level and 2 otherwise.
				ramboX += RAMBO_SPEED;
				if (ramboX > m_pBaseApp.SCREEN_WIDTH-TW*4) {
					m_pBaseApp.m_pGameThread.isKeyPress = false;
					m_pBaseApp.m_pGameThread.UPDATE_TIME = 50;
					
				}
				 if(ramboX>m_pBaseApp.SCREEN_WIDTH){
					m_pBaseApp.m_pGameThread.isKeyPress=true;
					m_pBaseApp.m_pGameThread.UPDATE_TIME = 50;
				
				    m_pBaseApp.sound_stop();
		    		m_pBaseApp.m_pGameThread.MAX_ID=3;
		    		m_pBaseApp.sound_play(17);
		    		 
					m_pBaseApp.m_pGameThread.state = 17;
					if (m_pBaseApp.m_pGameThread.level == DConsts.NO_OF_LEVELS) {
						m_pBaseApp.m_pGameThread.focusId = 0;
					} else {
						m_pBaseApp.m_pGameThread.focusId = 2;
					} 
				}
			}
			
			  
		}
		else if (state == 9) {
			// Backward jumps move 7 px left per step until the player is within one tile of the
			// screen's left edge.
			if (ramboX + m_pBaseApp.m_pGameThread.viewControlX > TW) {
				ramboX -= RAMBO_SPEED;
			}
		}
		
		if (tric == 3) {
			jumpImage++;
			jumpImage = jumpImage % 3;
		}

		if (substate == 103) {
			// Landing probe: one row below the row at mid-height, in the column under the sprite's
			// centre.
			y = (ramboY + RAMBO_HEIGHT/2) / TH + 1;
			x = (ramboX - m_pBaseApp.m_pGameThread.x +(RAMBO_WIDTH/2+0) )  / TW;
			

			// A fall of DConsts.FALL_HEIGHT or more is checked first and reports a collision
			// whatever lies below, marking COLLIDEWITHROPE over a horizontal rope (tile 21).
			if(fallThroughHeight>=DConsts.FALL_HEIGHT){
				m_pBaseApp.m_pGameThread.setCollision();

				if (y >= 0 && y < m_pBaseApp.m_pGameThread.level_row
						&& m_pBaseApp.m_pGameThread.gameArr[y][x] == 21) {
					COLLIDEWITHROPE = true;

				}
			}
			else if (y > m_pBaseApp.m_pGameThread.nrow) {
				m_pBaseApp.m_pGameThread.gameTick = 0;
				state = 10;
				m_pBaseApp.m_pGameThread.setDead();
			} 
			else if (y >= 0){
				if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1)) {
					
					// Rope tiles 21 and 57 are not landed on here; the rope check below handles
					// them.
					if (m_pBaseApp.m_pGameThread.gameArr[y][x] ==  21 || m_pBaseApp.m_pGameThread.gameArr[y][x] ==  57) {
						
					} else if(fallThroughHeight>=DConsts.FALL_HEIGHT){
						 m_pBaseApp.m_pGameThread.setCollision();
						if (m_pBaseApp.m_pGameThread.gameArr[y][x] == 21) {
							COLLIDEWITHROPE = true;
						} 
						
					}else {
						// landed
						fallThroughHeight = 0;
						// A straight-up jump, or a jump after a vertical rope, lands standing with
						// substate 2 and both move flags cleared. Other jumps land with substate
						// 104 and keep any move flag, so the player keeps running.
						if (state == 1	|| prevState == 19
								|| prevState == 18 || prevState == 17) {
							prevState = state;
							state = 4;
							substate = 2;
							m_pBaseApp.m_pGameThread.is_FORWARD = false;
							m_pBaseApp.m_pGameThread.is_BACK = false;
						} else {
							prevState = state;
							state = 4;
							substate = 104;
						}
						showImage = 7;
						// Snap the feet to the top of row y, undoing the world y offset. Example:
						// y = 10 and |world y| = 0 with a sprite 40 px tall give 200 - 40 = 160.
						ramboY = y * TH - RAMBO_HEIGHT - Math.abs(m_pBaseApp.m_pGameThread.y);
					}
				}
			}

		} else {
			// Rising ends once the absolute height is JUMP_HEIGHT above prevY. Example: prevY 300
			// switches to falling when |y| + ramboY <= 260.
			if (Math.abs(m_pBaseApp.m_pGameThread.y) + ramboY <=prevY - JUMP_HEIGHT) {
				substate = 103;
				jumpCounter = 0;
			}
		}

		// Rope check at the row level with the sprite's middle.
		y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT/2) / TH;
		x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2 ) / TW;
		if( y>=0&&x>=0){
		switch (m_pBaseApp.m_pGameThread.gameArr[y][x]) {

		case 21:
			// horizontal rope
			if ((prevState != 15 && prevState != 16) || (substate == 103)) {
				if (state == 1) {
					state = 16;
					substate = 16;
				} else {

					state = 15;
					substate = 15;
				}
				ramboY = y * TH-Math.abs(m_pBaseApp.m_pGameThread.y);
				fallThroughHeight = 0;
			}
			break;
			

		case 57:
			// vertical rope
			if ((prevState != 17) && (prevState != 18)
					&& (prevState != 19)) {
				prevState = state;
				state = 17;
				ramboY = y * TH;
				ramboX = x * TW + m_pBaseApp.m_pGameThread.x - RAMBO_WIDTH / 2 + RAMBO_CLIMB_VER_WIDTH / 3;
				showImage = 0;
				m_pBaseApp.m_pGameThread.is_UPWARD = false;
				m_pBaseApp.m_pGameThread.is_DOWNWARD = false;
				m_pBaseApp.m_pGameThread.is_FORWARD = true;
			}

			break;

		default:
			// Once the player is off rope tiles, prevState no longer names a vertical rope state,
			// so the next vertical rope can be grabbed.
			if ((prevState == 17) || (prevState == 18)
					|| (prevState == 19)) {
				prevState = state;
			}

			break;
		}
		}
	}

	/**
	 * Drops the player 6 px per step and adds the same to fallThroughHeight, drifting sideways
	 * only in substate 104. It then ends the fall on ground, on a rope or with a collision.
	 */
	void updateFALLThrough() {

		int y = (ramboY + Math.abs(m_pBaseApp.m_pGameThread.y)) / TH + 1;
		int x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

			if(substate == 104 && direction == 1){
				
				// Forward drift scrolls the world while the view is short of the level's right
				// end, and then moves the player up to the middle of the screen.
				if (Math.abs(m_pBaseApp.m_pGameThread.x) + m_pBaseApp.Swidth + RAMBO_SPEED < m_pBaseApp.m_pGameThread.screenWidth) {
					m_pBaseApp.m_pGameThread.x -= RAMBO_SPEED;
				} else if (ramboX < m_pBaseApp.Swidth/2) {
						ramboX += RAMBO_SPEED;
					} 
				
			}else if(substate == 104 && direction == 3){

				// Backward drift stops one tile from the screen's left edge.
				if(ramboX + m_pBaseApp.m_pGameThread.viewControlX>TW){
					ramboX-=RAMBO_SPEED;
				}
			}
			ramboY += 6;
			fallThroughHeight += 6;
			
			y = (ramboY + RAMBO_HEIGHT / 2) / TH + 1;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

			if (fallThroughHeight >= DConsts.FALL_HEIGHT) {
									
                m_pBaseApp.m_pGameThread.setCollision();
				if (y < m_pBaseApp.m_pGameThread.level_row && x < m_pBaseApp.m_pGameThread.level_col
						&& m_pBaseApp.m_pGameThread.gameArr[y][x] == 21) {
					COLLIDEWITHROPE = true;
					
				}

			
			 
		} else if (y > m_pBaseApp.m_pGameThread.nrow) {					
                m_pBaseApp.m_pGameThread.setCollision();
               
		} else if(m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1)){
				if(fallThroughHeight >= DConsts.FALL_HEIGHT){
												
		         m_pBaseApp.m_pGameThread.setCollision();			
					
				 if (m_pBaseApp.m_pGameThread.gameArr[y][x] ==  21) {
						COLLIDEWITHROPE = true;
						
				 }
			  
			}
			else{
				
			switch (m_pBaseApp.m_pGameThread.gameArr[y][x]) {

			case 21:
				// A horizontal rope catches the fall (state 15) under the same rule as in
				// updateJUMP.
				if ((prevState != 15 && prevState != 16) || substate==103) {
					state = 15;
					ramboY = y * TH;
					fallThroughHeight = 0;
					
				}
				break;

			case 57:
				// A player coming off a rope (states 17 to 19) is not caught by a rope here.
				if ((prevState != 17)	&& (prevState != 18) && (prevState != 19)) {

					fallThroughHeight = 0;
					state = 17;
					ramboY = y * TH - Math.abs(m_pBaseApp.m_pGameThread.y);
					ramboX = x * TW + m_pBaseApp.m_pGameThread.x	- RAMBO_WIDTH / 2 + RAMBO_CLIMB_VER_WIDTH / 3;
					showImage = 0;
					m_pBaseApp.m_pGameThread.is_UPWARD = false;
					m_pBaseApp.m_pGameThread.is_DOWNWARD = false;
					m_pBaseApp.m_pGameThread.is_FORWARD = true;
				}

				break;
				
			// Landing on ground restores the facing from before the fall and snaps the feet to row
			// y.
			default:

				fallThroughHeight = 0;

				showImage = 7;
				
				direction = prevDirection;
				ramboY = y * TH - RAMBO_HEIGHT - Math.abs(m_pBaseApp.m_pGameThread.y);
				// A drop from the bottom of a vertical rope (prevState 19) lands standing with
				// substate 2; other landings use 104.
				if(prevState==19)
				{
					state = 4;
					substate = 2;
				}
			  else{
				state = 4;
				substate = 104;
			    }
				
			}
			}
		}

	}

	/**
	 * Walks the player by the shared move flags and starts a fall when no solid tile is under the
	 * feet. The feet row is (ramboY + RAMBO_STAND_IMAGE_HEIGHT)/TH, with no world y offset.
	 */
	void updateRUN() {

		int y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
		int x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

		if (m_pBaseApp.m_pGameThread.is_FORWARD) {

			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			// The player walks to screen x 50, after which the world scrolls 7 px per step while
			// the view is short of both the level end and scrollLimitX.
			if (ramboX < RAMBO_SCREEN_X) {
				ramboX += RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				if (Math.abs(m_pBaseApp.m_pGameThread.x + m_pBaseApp.m_pGameThread.Swidth + RAMBO_SPEED) < m_pBaseApp.m_pGameThread.screenWidth) {
					if(Math.abs(m_pBaseApp.m_pGameThread.x+m_pBaseApp.m_pGameThread.viewControlX) < Math.abs(m_pBaseApp.m_pGameThread.scrollLimitX)){
						// A view offset above 10 tiles (200 px) is reset to 0 before scrolling.
						if(m_pBaseApp.m_pGameThread.viewControlX>10*TW){
							m_pBaseApp.m_pGameThread.viewControlX=0;
						}
						m_pBaseApp.m_pGameThread.x -= RAMBO_SPEED;
						m_pBaseApp.m_pGameThread.back_x -= BACKGROUND_SPEED;
					}
					else{
						// level end reached
							ramboX += RAMBO_SPEED;
						if (ramboX > m_pBaseApp.SCREEN_WIDTH-TW*4) {
							m_pBaseApp.m_pGameThread.isKeyPress = false;
							m_pBaseApp.m_pGameThread.UPDATE_TIME = 50;
							
						}
						// The level ends once ramboX + viewControlX + 50 passes one tile short of
						// the screen width, with the same sound, game-thread state 17 and focus
						// values as the forward jump.
						if (ramboX+m_pBaseApp.m_pGameThread.viewControlX+RAMBO_SCREEN_X > m_pBaseApp.SCREEN_WIDTH-TW) {
							m_pBaseApp.m_pGameThread.isKeyPress = true;
							m_pBaseApp.m_pGameThread.UPDATE_TIME = 50;
							m_pBaseApp.m_pGameThread.MAX_ID = 3;
							m_pBaseApp.sound_stop();
							m_pBaseApp.sound_play(17);
							m_pBaseApp.m_pGameThread.state = 17;
							if (m_pBaseApp.m_pGameThread.level == DConsts.NO_OF_LEVELS) {
								m_pBaseApp.m_pGameThread.focusId = 0;
							} else {
								m_pBaseApp.m_pGameThread.focusId = 2;
							} 
			    	}
					}
				}
				showImage++;
				showImage = showImage % 6;
			}
			// prexRamboY keeps the pixel top of the feet row.
			prevX = ramboX;
			prexRamboY = TH*y;
			 // A long fall still recorded here reports a collision; otherwise a feet row at or
			 // below nrow kills the player.
			 if(fallThroughHeight >= DConsts.FALL_HEIGHT){
					m_pBaseApp.m_pGameThread.setCollision();
					
				 if (m_pBaseApp.m_pGameThread.gameArr[y][x] == 21) {
						COLLIDEWITHROPE = true;
						
				 }
				}
				else if (y >= m_pBaseApp.m_pGameThread.nrow) {
	              	m_pBaseApp.m_pGameThread.setDead();
	                 }
			 // No ground under the feet starts a fall with is_FORWARD still set. substate is
			 // untouched, so the fall drifts only if it is already 104.
			 if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false&& state != 10) {
					m_pBaseApp.m_pGameThread.is_FORWARD = true;
			state = 5;
			}
		}

		else if (m_pBaseApp.m_pGameThread.is_BACK) {
			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

			// Backward walking stops one tile from the left edge, clearing is_BACK.
			if ( ramboX + m_pBaseApp.m_pGameThread.viewControlX> TW) {
				ramboX -= RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			}
			else{
				m_pBaseApp.m_pGameThread.is_BACK = false;
			}
			if (y >= m_pBaseApp.m_pGameThread.nrow) {
              	m_pBaseApp.m_pGameThread.setDead();
                 }
				if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false && state != 10) {
				m_pBaseApp.m_pGameThread.is_BACK = true;
				state = 5;
			}
			
		} else {
			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			// Standing over a gap falls straight down with substate 4 and no drift.
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				state = 5;
				substate = 4;
			}

		}
	}

	/**
	 * Places a spawning player on the ground. x is the column one to the right of the view's left
	 * edge, and the ground row comes from the saved checkpoint y or, when that is 0, from probing
	 * down in 6 px steps from ramboY.
	 */
	void updateStandStill() {
		int y, x;
		prY = ramboY;
		y = (prY + RAMBO_HEIGHT) / TH + 1;
		x = Math.abs(m_pBaseApp.m_pGameThread.x) / TW + 1;
		prevX = ramboX;
		if (m_pBaseApp.savedata.upd_Y == 0) {

			// drop down until solid ground is found
			while (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				prY += 6;
				y = (prY + RAMBO_HEIGHT) / TH + 1;
			}
		} else {
			y = m_pBaseApp.savedata.upd_Y / TH + 1;
		}
		// Only a solid row moves the player into standing state 2 with prevState 12 and
		// standCounter 0, which starts the spawn blink; otherwise the state stays 12 and this runs
		// again next update. Example: upd_Y 200 gives row 11 and ramboY = 220 - RAMBO_HEIGHT.
		if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1)) {
			state = 2;
			substate = 2;
			prevState = 12;
			showImage = 7;
			direction = prevDirection;
			standCounter = 0;
			ramboY = (y * TH  ) - RAMBO_HEIGHT;
		}

	}

	/**
	 * Moves along a horizontal rope like updateRUN, but tests the row at the hands (ramboY plus
	 * |world y|) and falls (state 5) when isSolidTile rejects that tile. With no move flag, or at
	 * the left edge, it settles into hanging state 16.
	 */
	void updateClimbHorizontal() {

		int y = (ramboY + Math.abs(m_pBaseApp.m_pGameThread.y)) / TH;
		int x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
		if (m_pBaseApp.m_pGameThread.is_FORWARD) {

			y = (ramboY + Math.abs(m_pBaseApp.m_pGameThread.y)) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (ramboX < RAMBO_SCREEN_X) {
				ramboX += RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				// There is no scroll-limit or level-end handling here; the world stops only at its
				// right end.
				if (Math.abs(m_pBaseApp.m_pGameThread.x + m_pBaseApp.m_pGameThread.Swidth + RAMBO_SPEED) < m_pBaseApp.m_pGameThread.screenWidth) {
					m_pBaseApp.m_pGameThread.x -= RAMBO_SPEED;
					m_pBaseApp.m_pGameThread.back_x -= BACKGROUND_SPEED;
					showImage++;
					showImage = showImage % 6;
				}
			}
			prevX = ramboX;
			

			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false ) {
				m_pBaseApp.m_pGameThread.is_FORWARD = true;
				state = 5;
				
			}
			

		} else if (m_pBaseApp.m_pGameThread.is_BACK) {
			y = (ramboY + Math.abs(m_pBaseApp.m_pGameThread.y)) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (ramboX + m_pBaseApp.m_pGameThread.viewControlX > TW) {
				ramboX -= RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				state = 16;
			}
			prevX = ramboX;
			// Moving backward tests the column left of the centre column.
			if (m_pBaseApp.m_pGameThread.isSolidTile(x - 1, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_BACK = true;
				state = 5;
			}
			
		} else {
				state = 16;
		}

	}

	/**
	 * Walks like updateClimbHorizontal, but the support row is one tile below the feet ((ramboY +
	 * RAMBO_HEIGHT + TH)/TH), and falls while moving use substate 104, so they drift. Example:
	 * ramboY 100 with a sprite 40 px tall tests row 8.
	 */
	void updateBridge() {
		int y = (ramboY + RAMBO_HEIGHT + TH) / TH; 
		int x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

		if (m_pBaseApp.m_pGameThread.is_FORWARD) {

			y = (ramboY + RAMBO_HEIGHT + TH) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (ramboX < RAMBO_SCREEN_X) {
				ramboX += RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				if(Math.abs(m_pBaseApp.m_pGameThread.x + m_pBaseApp.m_pGameThread.Swidth + RAMBO_SPEED)<m_pBaseApp.m_pGameThread.screenWidth) {
					m_pBaseApp.m_pGameThread.x -= RAMBO_SPEED;
					m_pBaseApp.m_pGameThread.back_x -= BACKGROUND_SPEED;
					showImage++;
					showImage = showImage % 6;
				}
			}
			prevX = ramboX;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_FORWARD = true;
				state = 5;
				substate = 104;
			}

		}

		else if (m_pBaseApp.m_pGameThread.is_BACK) {
			y = (ramboY + RAMBO_HEIGHT + TH) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (ramboX + m_pBaseApp.m_pGameThread.viewControlX > TW) {
				ramboX -= RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				state = 21;
			}
			prevX = ramboX;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_BACK = true;
				state = 5;
				substate = 104;
			}
			

		} else {
			// At rest the test uses the stand height plus |world y| without the extra tile, and
			// the fall has substate 4, straight down.
			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT + Math.abs(m_pBaseApp.m_pGameThread.y)) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				state = 5;
				substate = 4;
			}

		}
		
	}

	/**
	 * Climbs a vertical rope (tile 57) 7 px per step in the flagged direction while the next tile
	 * that way is rope, and stops at either end.
	 */
	void updateClimbVertical() {

		int y = 0;
		int x = 0;

		y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT/2) / TH;
		x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;

		if (m_pBaseApp.m_pGameThread.is_UPWARD && m_pBaseApp.m_pGameThread.gameArr[(y - 1)][x] == 57) {
			ramboY -= JUMP_SPEED_Y;
			fallThroughHeight -= JUMP_SPEED_Y;
			lastRopeTileDown = false;
		} else if (m_pBaseApp.m_pGameThread.is_DOWNWARD && m_pBaseApp.m_pGameThread.gameArr[(y + 1)][x] == 57) {
			ramboY += JUMP_SPEED_Y;
			fallThroughHeight += JUMP_SPEED_Y;
		}

		// At the top, with no downward move, the player holds in state 17 and both climb flags
		// clear.
		if (m_pBaseApp.m_pGameThread.gameArr[(y - 1)][x] != 57 && m_pBaseApp.m_pGameThread.is_DOWNWARD == false) {

			// top of the rope
			prevState = state;
			state = 17;
			m_pBaseApp.m_pGameThread.is_UPWARD = false;
			m_pBaseApp.m_pGameThread.is_DOWNWARD = false;
		}

		else if (m_pBaseApp.m_pGameThread.gameArr[(y + 1)][x] != 57
				&& m_pBaseApp.m_pGameThread.is_UPWARD == false) {
			// bottom of the rope: stop first, drop off on the next move down
			if (lastRopeTileDown == false) {
				lastRopeTileDown = true;
				fallThroughHeight = 0;
				prevState = state;
				state = 17;
				m_pBaseApp.m_pGameThread.is_UPWARD = false;
				m_pBaseApp.m_pGameThread.is_DOWNWARD = false;

			} else if (lastRopeTileDown && m_pBaseApp.m_pGameThread.is_DOWNWARD) {
				lastRopeTileDown = false;
				
			
				prevState = state;
				state = 5;
				substate = 19;
				
				m_pBaseApp.m_pGameThread.is_FORWARD = false;

			}
		}

	}

	/**
	 * In state 27 the player rides the enemy at LOTUS_ENEMY_INDEX, moving 6 px per step with it
	 * and shifting the view offset to keep the player on screen. The move flags then walk the
	 * player as in the other update methods.
	 */
	void updateLotus() {

		int y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
		int x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
		int tilesFor = 0;
		int tilesBack = 0;
		tilesFor = 9;
	    tilesBack = 5; 
	    switch(state){
		case 27:
		// carried along by the lotus
		if (m_pBaseApp.m_pGameThread.enemy[LOTUS_ENEMY_INDEX].moveForward) {
			ramboX += LOTUS_SPEED;
			m_pBaseApp.m_pGameThread.back_x -= BACKGROUND_SPEED;
			// Riding forward, once the player's right edge passes SCREEN_WIDTH minus 9 tiles (180
			// px), the view offset shifts left by 6.
			if (ramboX+RAMBO_WIDTH > m_pBaseApp.SCREEN_WIDTH-tilesFor*TW) {
				m_pBaseApp.m_pGameThread.viewControlX -= LOTUS_SPEED;
			}
			
		}else if(!m_pBaseApp.m_pGameThread.enemy[LOTUS_ENEMY_INDEX].moveForward){
			ramboX -= LOTUS_SPEED;
			// Riding backward, the background scroll is undone only while back_x is negative, and
			// the view offset grows by 6 while it is below 5 tiles / 2 (50 px).
			if (m_pBaseApp.m_pGameThread.back_x < 0) {
				m_pBaseApp.m_pGameThread.back_x += BACKGROUND_SPEED;
			}
			
			if (m_pBaseApp.m_pGameThread.viewControlX < tilesBack*TW/2) {
				m_pBaseApp.m_pGameThread.viewControlX += LOTUS_SPEED;
			}
			
	}
		break;
	 }
		if (m_pBaseApp.m_pGameThread.is_FORWARD) {

			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			// Forward walking here has no screen-x or scroll logic. The player moves 7 px per
			// step, and the tested column lies half a run cell left of ramboX, taken before the
			// move.
			x = (ramboX - m_pBaseApp.m_pGameThread.x - RAMBO_WIDTH / 2) / TW;
			ramboX += RAMBO_SPEED;
			showImage++;
			showImage = showImage % 6;
			
	    	prevX = ramboX;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false ) {
				m_pBaseApp.m_pGameThread.is_FORWARD = true;
				state = 5;
			}

		} 
		else if (m_pBaseApp.m_pGameThread.is_BACK) {
			
			if (ramboX + m_pBaseApp.m_pGameThread.viewControlX > TW) {
				ramboX -= RAMBO_SPEED;
				showImage++;
				showImage = showImage % 6;
			} else {
				// Reaching the left edge while walking backward changes to standing (2).
				state = 2;
			}
			prevX = ramboX;
			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_BACK = true;
				state = 5;
			}

		} else {
			y = (ramboY + RAMBO_STAND_IMAGE_HEIGHT) / TH;
			x = (ramboX - m_pBaseApp.m_pGameThread.x + RAMBO_WIDTH / 2) / TW;
			if (m_pBaseApp.m_pGameThread.isSolidTile(x, y, -1) == false) {
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				state = 5;
				substate = 4;
			}

		}

	}

	/**
	 * Reacts to blocking contact: a jump (1 or 6) becomes a straight fall with substate 4, and a
	 * moving player (4) stops with the world pushed back 14 px (2 x RAMBO_SPEED). Other states are
	 * untouched.
	 */
	void updateObstaclePlatform() {

		switch (state) {
		case 1:
		case 6:
			state = 5;
			substate = 4;
			break;

		case 4:
			if (m_pBaseApp.m_pGameThread.is_FORWARD == true || m_pBaseApp.m_pGameThread.is_BACK == true) {
				m_pBaseApp.m_pGameThread.is_FORWARD = false;
				m_pBaseApp.m_pGameThread.is_BACK = false;
				m_pBaseApp.m_pGameThread.x += RAMBO_SPEED * 2;
			}
			break;
		}
	}

	/**
	 * Advances the tongue each update: sets its origin for the posture, grows or retracts it, and
	 * counts down the caught-fly timer.
	 */
	void updateToungh() {
		// tongue offset from the player, depending on posture
		switch(state){
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 9:
		case 21:
		case 27:
		case 28: {
			 // Offsets are reset only while fallThroughHeight is 0; in the air gapX and gapY keep
			 // their last values.
			 if (fallThroughHeight == 0) {
					gapX = 16;
					gapY = 24;
				}
			
			break;
		}
		case 16:{
			 if (fallThroughHeight == 0) {
					gapX = 14;
					gapY = 18;
				}
		}
		break;
	  
		
		}
		if (tounghGrab == false && tounghFire == true) {

			if (tounghFireForward == true) {
				// The tongue grows 2 segments per update up to 10 and then shrinks by 2: 0, 2, …
				// 10, 8, … 0, ten updates in all.
				tounghFireLength += 2;
				if (tounghFireLength == 10) {
					tounghFireForward = false;
				}
			} else {
				tounghFireLength -= 2;
				if (tounghFireLength == 0) {
					tounghFireForward = false;
					tounghFire = false;
					// A fly caught while the tongue was out (timer at TONGUE_TIMER) becomes a grab
					// once the tongue is back; the game thread's FLY_GRAB is set and
					// powerCounter[3] zeroed.
					if (tounghFireTimer == DConsts.TONGUE_TIMER) {
						tounghGrab = true;
						m_pBaseApp.m_pGameThread.FLY_GRAB = true;
						m_pBaseApp.m_pGameThread.powerCounter[3] = 0;
					}
				}
			}
			// Adding ramboY makes gapY a screen y for drawToungh. Example: ramboY 160 on the
			// ground gives 24 + 160 = 184.
			if (fallThroughHeight == 0) {
				gapY = gapY + ramboY;
			}
		} else if (tounghGrab == true) {
			// During a grab the timer counts down while tounghFire is set, and at 0 the grab ends.
			// drawToungh can also end it by zeroing the timer once the fly leaves the screen.
			if (tounghFireTimer < DConsts.TONGUE_TIMER && tounghFireTimer != 0) {
				if (tounghFire) {
					tounghFireTimer--;
				}
			} else if (tounghFireTimer == 0) {
				flyX = 0;
				tounghGrab = false;
				m_pBaseApp.m_pGameThread.FLY_GRAB = false;
			}
			if (fallThroughHeight == 0) {
				gapY = gapY + ramboY;
			}
		}

	}

	
}
