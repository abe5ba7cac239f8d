/*
 * Runs one level of a side-scrolling tile game. It owns the tile, coin and enemy grids, the pooled
 * coin, blast and enemy objects, the timed powers, score, lives and the in-level boards, and it
 * drives the shared player object through m_pBaseApp.m_pGamePlayer. setNewGame sets the level and
 * calls init, which reads a digits-and-commas level file into gameArr and coinArr and marks enemy
 * spawn cells from the legend data; after that, update advances the player, enemies, coin pickups,
 * camera and power timers each tick while state is 10. paint draws from the scroll x plus the
 * camera offsets viewControlX and viewControlY, and drawing the background is also what spawns
 * enemies and coins as their columns come into view. Keys and touches both end in keyPressed,
 * which switches on state (10 play, 32 paused, 17 level end, 12 game over, 18 and 19 unlock
 * prompt) and on focusId or powerfocusId, and coins reach savedata.savecoins only through
 * bankScore.
 */
package garvevo;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameThread {


    boolean toggle;
    /**
     * Set when score reaches a multiple of 400, which shows the rising OneUP text; paint clears it
     * once oneUpY has passed -100.
     */
    boolean oneUp;


    boolean isrun, is_FIRE, is_FORWARD, is_BACK, is_FORWARD_DOWN, is_BACKWARD_DOWN,
            is_BACKWARD_UP, is_FORWARD_UP, is_UPWARD, is_DOWNWARD;
    /**
     * Timed powers. update_Power turns each off when its powerCounter slot reaches its duration.
     * HELMET_FREEZ stops tiles 31 and 48 from killing the player in isSolidTile, and COIN_DOUBLER
     * makes each coin worth 2 in getCoine.
     */
    boolean init_game, is_collide, CHECK_POINT_JUMP, isFirstCollide, SHIELD_FREEZ, HELMET_FREEZ, COIN_MAGNET,
    COIN_DOUBLER, FLY_GRAB;
    boolean isKeyPress, bcontinue, load_cahr_hurdle;
    boolean viewDownWard, viewUpWard, viewBackWard, viewForWard,powerfocus;
    boolean FRUIT_DOUBLER;
    /**
     * Powers picked in the pause menu: 0 shield, 1 helmet, 2 magnet, 3 doubler. usePower sets
     * them, and they are copied into the power flags only when play resumes from the pause board;
     * update_Power clears each one when its power times out.
     */
    boolean abilityUsed[] = new boolean[4];
    /**
     * Blink flags for the six top-bar icons, flipped every tick while the matching power is on;
     * drawTopIcons hides an icon while its flag is true. Slot 0 is fly grab, 1 doubler, 3 magnet,
     * 4 helmet, 5 shield; nothing here sets slot 2.
     */
    boolean powerNo[] = new boolean [6];
    /**
     * oneUpY is the upward offset of the OneUP text from oneUp_getY, stepped by -5 as it rises.
     */
    int no_coine_taken, oneUpY;
    int oneUp_getY, oneUp_getX;
    /**
     * state is this object's own screen state, separate from Base.m_eState; prevState holds the
     * state to return to from the pause board and the unlock prompt.
     */
    int score, keyCode, UPDATE_POSX, state, substate, prevState;
    // the part of score already added to the saved coins
    int bankedScore;
    /**
     * Sheight and Swidth are set once in the constructor, with Sheight fixed at 320; the drawing
     * code mostly reads m_pBaseApp.Sheight and Swidth instead.
     */
    int scrollLimitX, lives, Sheight, Swidth, screenHeight, screenWidth;
    int WIDTH, HEIGHT, alive1;
    /**
     * gameTick counts update calls and is reset to 0 on each death or collision; paint uses its
     * parity to move the OneUP text every other tick.
     */
    int gameTick, gameTick1;
    /**
     * x is the world scroll in pixels: init sets it to -updated_X, and updateView lowers it when
     * it folds the camera offset in. back_x and back_col are the pixel offset and first strip
     * column of the background row.
     */
    int sec, y, x, back_x, back_col, blastBufferIndex, pointBufferIndex,
            direction, EnemyBufferIndex, enemyBufferIndex,
            staticEnemyBufferIndex;
    int level;
    int col;
    int UPDATE_TIME;
    int angle, currentFocus,startTime;
    int currentTime, time;
    /**
     * viewControlX and viewControlY are camera offsets added to x and to tile rows when drawing;
     * updateView moves them by RAMBO_SPEED and by the player's JUMP_SPEED_Y. TW and TH are the
     * tile size in pixels, both 20.
     */
    int TW, TH, RAMBO_SPEED, increment, rectHeight, anim, nrow, viewControlY, viewControlX,
            row_Y, col_l, upviewTile, downviewTile, backViewTiles;
    int platformState, no_col, level_row, level_col, Bounce;
    /**
     * focusId is the selected board button and MAX_ID the button count used to wrap it.
     * drawPauseWindow and UpdateJoyStick set MAX_ID per state, so keyboard wrapping depends on
     * them having run. animateCounter is the number of live entries at the front of animate.
     */
    int showimage, focusId,powerfocusId,MAX_ID,animateCounter;
    /**
     * joyStickX and joyStickY place the red highlight under the touched joystick cell; dia is
     * three menu-button heights and sizes the joystick grid, three cells wide and two tall.
     */
    int joyStickX,joyStickY,dia;
    int HSPACE_WIDTH;
    
    /**
     * Ticks since each power started: 0 shield, 1 helmet, 2 magnet, 3 fly grab, 4 doubler.
     * update_Power raises every slot each tick, and usePower resets a slot when its power is
     * chosen.
     */
    int powerCounter[] = new int [5];

    Base m_pBaseApp;
    
    LegendData legendData;
    /**
     * Ring of coin objects reused through pointBufferIndex. updateCoine resets the next slot, so
     * once more than POINT_TO_DRAW coins have appeared, the oldest one is taken over.
     */
    PointCollect points[] = new PointCollect[DConsts.POINT_TO_DRAW];
    /**
     * Pool of enemy objects created in init; addEnemy fills them in ring order, and enemy holds
     * the references that updateEnemy and drawEnemy walk.
     */
    StaticEnemy staticEnemyBuffer[] = new StaticEnemy[DConsts.NUM_OF_ENEMIES_IN_BUFF];
    Blast blast[] = new Blast[5];
    Coins coinsptr;
    /**
     * Tile ids per [row][column], allocated in init to the level's size; 0 is empty, and
     * DConsts.SOLID_TILE is solid but not drawn. coinArr is fixed at 50x550, enough for every size
     * init sets (at most 45 rows and 550 columns): 0 is no coin, 1 a coin not yet spawned, 2 a
     * coin already spawned.
     */
    int gameArr[][];
    byte coinArr[][] = new byte[50][550];
    /**
     * Enemy spawn marks per cell. value -1 means no enemy, and add is set once the enemy has been
     * spawned, so it appears only once per init.
     */
    enemy_tileset enemyTiles[][] = new enemy_tileset[50][550];
    Image m_pBitmap[] = new Image[DConsts.NUM_IMAGES];
    /**
     * Fly-in icon animations for used powers. There are only four slots, so at most four can run
     * at once.
     */
    powerAnim  animate [] = new powerAnim[4];

    Enemy enemy[] = new Enemy[DConsts.NUM_OF_ENEMIES_IN_BUFF];
    /**
     * Action codes passed to m_pGamePlayer.KeyPressed, not device key codes. keyPressed maps
     * device keys to these, and some values overlap with device keys in its switch (KEY_BACKWARD
     * is -2, which keyPressed treats as a down key), so the two sets must not be mixed.
     */
    public static final int KEY_JUMP_BACKWARD = -1;
    public static final int KEY_FORWARD = -4;
    public static final int KEY_BACKWARD = -2;
    public static final int KEY_JUMP_FORWARD = 53;
    public static final int KEY_UP = 22;
    public static final int KEY_DOWN = 23;
    public static final int KEY_FIRE = 24;



    /**
     * Spawns the enemy marked at column j, row i, if it has not been spawned yet. The legend's ten
     * values for that enemy reset the next StaticEnemy from the pool, which is also stored in the
     * next enemy slot. Both indexes wrap at NUM_OF_ENEMIES_IN_BUFF and advance together, so when
     * more enemies appear than the buffer holds, the oldest object is reset and reused.
     */
    void addEnemy(int j, int i) {
        //find enemy on grid .. have to create enemy ..
        if (enemyTiles[i][j].value != -1 && enemyTiles[i][j].add == false) {

            // Marked before the legend lookup, so a cell whose value has no legend entry is also
            // never tried again.
            enemyTiles[i][j].add = true;
            if (m_pBaseApp.m_pLegendData.getCurrentEnemy(enemyTiles[i][j].value) != null) {
                int enemydata[] = m_pBaseApp.m_pLegendData.getCurrentEnemy(enemyTiles[i][j].value);
                staticEnemyBuffer[staticEnemyBufferIndex].reset(enemydata[0],
                        enemydata[1], enemydata[2], enemydata[3], enemydata[4], enemydata[5],
                        enemydata[6], enemydata[7], enemydata[8], enemydata[9]);
                if (enemyBufferIndex < DConsts.NUM_OF_ENEMIES_IN_BUFF) {
                    enemy[enemyBufferIndex] = staticEnemyBuffer[staticEnemyBufferIndex];
                    enemyBufferIndex++;
                    if (enemyBufferIndex == DConsts.NUM_OF_ENEMIES_IN_BUFF) {
                        enemyBufferIndex = 0;
                    }
                }

                //staticEnemyBuffer
                staticEnemyBufferIndex++;
                if (staticEnemyBufferIndex == DConsts.NUM_OF_ENEMIES_IN_BUFF) {
                    staticEnemyBufferIndex = 0;
                }
            }
        }
    }

    /**
     * Paints every active enemy in slot order, so later slots draw over earlier ones.
     */
    void drawEnemy(Graphics g) {
        int i = 0;
        for (i = 0; i < DConsts.NUM_OF_ENEMIES_IN_BUFF; i++) {
            if (enemy[i] != null) {
                enemy[i].paint(g);
            }
        }

    }

    /**
     * Draws the background strip, then the visible tiles, and as a side effect spawns enemies and
     * coins in every visible cell; it must therefore run before drawEnemy and drawPointcollect in
     * a frame. The width in columns is the screen width in tiles plus 8 spare: a 240-pixel screen
     * gives 240/20 + 8 = 20 columns.
     */
    void drawImageBackground(Graphics g, boolean front) {

        int i = 0, j = 0;
        int z = 0;

        //Calculate No. Col of tiles to display depending upon ScreenWidth...
        no_col = (m_pBaseApp.Swidth / TW) + 8;
        // z bottom-aligns the background image, so its top sits SCREEN_HEIGHT above the bottom of
        // the screen.
        z = m_pBaseApp.Sheight - m_pBaseApp.SCREEN_HEIGHT;
        // With 20-pixel tiles, once back_x is more than 150 pixels left of zero it is reset to -30
        // and the strip moves on five columns, so back_x stays small while back_col tracks
        // progress.
        if (back_x < 0 && Math.abs(back_x) > TW + 10 + 6 * TW) {
            back_x = TW + 10 - 4 * TW;
            back_col += 5;
        }

        for (i = 0; i < no_col; i++) {

            // Even levels use the second background image; both read their frames from
            // Levels.backarr240.
            if (level % 2 == 0) {
                m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_GAMEBACK_2], TW, m_pBaseApp.SCREEN_HEIGHT, i * TW + back_x, z, Levels.backarr240[0][i + back_col], 0);
            } else {
                m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_GAMEBACK], TW, m_pBaseApp.SCREEN_HEIGHT, i * TW + back_x, z, Levels.backarr240[0][i + back_col], 0);
            }

        }



        //UPDATE_POSX
        UPDATE_POSX = Math.abs(x + viewControlX) / TW * TW + Math.abs(x + viewControlX) % TW;
        // UPDATE_POSX works out to |x + viewControlX|, the scroll in pixels, and col is the first
        // visible column. For a scroll of 47, col is 2, and that column is drawn at 2*20 - 47 =
        // -7.
        col = Math.abs(x + viewControlX) / TW;

        for (i = col; i < col  + no_col; i++) {
            for (j = 0; j < nrow; j++) {

                // Skips cells past the level's edge, since col plus no_col can run beyond
                // level_col near the end and nrow can exceed level_row.
                if (i >= 0 && i < level_col && j >= 0 && j < level_row) {
                    // The frame index is the tile id minus one, so id 1 uses frame 0.
                    if (gameArr[j][i] != 0 && gameArr[j][i] != DConsts.SOLID_TILE) {
                        m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_TILED], TW, TH, i * TW - UPDATE_POSX, j * TH + viewControlY, gameArr[j][i] - 1, 0);
                    }
                    addEnemy(i, j);
                    // Moving a coin from 1 to 2 spawns it into the coin pool only once per init,
                    // however many frames its column stays on screen.
                    if (coinArr[j][i] != 0 && coinArr[j][i] != 2) {
                        coinArr[j][i] = 2;
                        updateCoine(i, j);
                    }

                }
            }
        }
    }
    /**
     * Draws the touch controls at the bottom-left: a red disc under the cell at joyStickX,
     * joyStickY, a grid of six joystick frames three wide and two tall, and the fire button (frame
     * 6) in the fifth column of the bottom row. Cell size comes from the menu-button image, a
     * tenth of its width by its full height, and dia is refreshed here as three button heights.
     */
    void drawJoyStick(Graphics g) {
        
        int wid = m_pBitmap[DConsts.IMAGE_GAME_MENU].getWidth() / 10;
        int hgt = m_pBitmap[DConsts.IMAGE_GAME_MENU].getHeight();
        dia = 3 * m_pBitmap[DConsts.IMAGE_GAME_MENU].getHeight();
        int i = 0;
        int j = 0;
         int z = 0;
        int radInc = 2;
        int rad = (wid / 2) + radInc;
        
        g.setColor(254, 0, 0);
        // The disc is two pixels larger than a cell on each side. At rest, joyStickY is 2*dia/3,
        // which is two button heights, and that puts the disc at Sheight - 2, below the grid.
        g.fillArc(joyStickX - radInc, m_pBaseApp.Sheight - radInc - 2 * hgt + joyStickY,  rad * 2, rad * 2, 0, 360);
        
        
        // Frames are taken column by column: frame = column*2 + row, so the top-middle cell shows
        // frame 2.
        for (i = 0; i < 3; i++) {
            for (j = 0; j < 2; j++) {
                z++;
                m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_JOYSTICK], wid, hgt, i * wid, m_pBaseApp.Sheight - 2 * hgt + j * hgt, z - 1, 0);
            }
        }

        m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_JOYSTICK], wid, hgt, 4 * wid, m_pBaseApp.Sheight - 2 * hgt + hgt, 6, 0);
    }

    
    /**
     * With gamePlay true, only the pause button (frame 6) is drawn at the bottom-right. Otherwise
     * it draws the board centered on screen, the title, the buttons for the current state, the
     * power row when open, any fly-in animations and the soft keys. It also sets MAX_ID for states
     * 17 and 32, which keyPressed uses to wrap focus.
     */
    void drawPauseWindow(Graphics g, boolean gamePlay) {
        Image localBitmap = null;
        int wid = 0, hgt = 0, startX = 0, startImgX = 0;
        startX = 50;
        startImgX = 50;
        String buff = "";
        localBitmap = m_pBitmap[DConsts.IMAGE_GAME_MENU];
        wid = m_pBitmap[DConsts.IMAGE_GAME_MENU].getWidth() / 10;//menu
        hgt = m_pBitmap[DConsts.IMAGE_GAME_MENU].getHeight();//menu
        if (!gamePlay) {
            int iW = m_pBitmap[DConsts.IMAGE_GAME_BOARD].getWidth();
            int iH = m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight();

            m_pBaseApp.cropBitmap(g, m_pBitmap[DConsts.IMAGE_GAME_BOARD], iW, iH, (m_pBaseApp.Swidth - iW) / 2, (m_pBaseApp.Sheight - iH) / 2, 0, 0);//pause menu & control bar

            g.setColor(254, 0, 0);
            int posY = 0;

            if (state == 32) {
                // posY puts the button row ten pixels above the board's bottom edge; all three
                // branches give the same value.
                posY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - hgt - 10;//pause menu & control bar
            } else if (state == 12) {
                posY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - hgt - 10;//pause menu & control bar
            } else {

                posY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - hgt - 10;//pause menu & control bar
            }

            switch (state) {

                case 12:


                    buff = "GAME OVER";

                    // Game over shows two buttons, at startX and four widths to the right, so the
                    // highlight for focusId 1 is offset by 4*wid.
                    startX -= (wid / 2);
                    
                    SFont.drawString(g, "Get More Lives ", (m_pBaseApp.SCREEN_WIDTH / 2) - 12, (m_pBaseApp.Sheight / 2) - (m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 4) + 34, 0,  m_pBaseApp.CFONT_HEIGHT, 2);



                    if (m_pBaseApp.penDown == true) {
                        g.fillArc(startX + (4 * wid * focusId) - 2, posY - 2, wid + 3, wid + 3, 0, 360);
                    }



                    m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + 4 * wid, posY, 9, 0);//menu
                    break;


                case 17:

                    // On the last level there is no next-level button, so two buttons are shown
                    // and the row shifts a full width right instead of half a width.
                    if (level == DConsts.NO_OF_LEVELS) {
                        startX += wid;
                    } else {
                        startX += wid / 2;
                    }
                    if (m_pBaseApp.penDown == true) {
                        g.fillArc(startX + wid * focusId - 2, posY - 2, wid + 3, wid + 3, 0, 360);
                    }
                    if (level == DConsts.NO_OF_LEVELS) {
                        buff = "CONGRATULATIONS        ";
                        MAX_ID = 2;
                    } else {
                        buff = "LEVEL COMPLETE";
                        MAX_ID = 3;
                        m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + 2 * wid, posY, 3, 0);//menu
                    }
                    m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + wid, posY, 2, 0);//menu
                    break;
                case 32:
                    // Pause shows four buttons in a row: frames 0, 2, 4 and 8 at offsets of 0 to 3
                    // widths.
                    MAX_ID = 4;
                    buff = "GAME PAUSED";
                    if (m_pBaseApp.penDown == true) {
                        g.fillArc(startX + wid * focusId - 2, posY - 2, wid + 3, wid + 3, 0, 360);
                    }
                    m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + 2 * wid, posY, 4, 0);//menu
                    m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + 3 * wid, posY, 8, 0);//menu
                    m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX + wid, posY, 2, 0);//menu
                    break;
                default:
                    break;

            }

            SFont.drawString(g, buff, (m_pBaseApp.SCREEN_WIDTH - SFont.stringWidth(buff,  m_pBaseApp.CFONT_HEIGHT)) / 2, m_pBaseApp.Sheight / 2 - m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 + m_pBaseApp.CFONT_HEIGHT * 2 - 5, 0,  m_pBaseApp.CFONT_HEIGHT, 5);

            // Only the level-end and game-over boards show the coin total.
            if (state == 17 || state == 12) {
                buff = "Collected Coins : " + score;
                SFont.drawString(g, buff, (m_pBaseApp.SCREEN_WIDTH - SFont.stringWidth(buff,  m_pBaseApp.CFONT_HEIGHT)) / 2, m_pBaseApp.Sheight / 2 - m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 4 + 17, 0,  m_pBaseApp.CFONT_HEIGHT, 5);
            }

            // Frame 0 at startX is drawn for every state and is the button for focusId 0.
            m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startX, posY, 0, 0);//menu


            // The power row shows four icons spaced one and a half widths apart. The focused one
            // is drawn from the larger IMG_MENU_POWER image, centered on the icon and aligned to
            // its bottom. Slots 0, 1 and 2 use frames 0 to 2, and slot 3 uses frame 4.
            if (powerfocus) {
                localBitmap = m_pBitmap[DConsts.IMAGE_ICON];
                wid = m_pBitmap[DConsts.IMAGE_ICON].getWidth() / 6;
                hgt = m_pBitmap[DConsts.IMAGE_ICON].getHeight();
                for (int i = 0; i < 4; i++) {

                    if (powerfocusId == i) {

                        m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER], m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getWidth() / 6, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getHeight(), startImgX + 3 * wid / 2 * (i + 1) + wid / 2 - (m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getWidth() / 12), m_pBaseApp.Sheight / 2 - hgt / 2 + hgt - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getHeight(), (i < 3) ? i : i + 1, 0); //otherui sprite


                    } else {
                        m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, startImgX + 3 * wid / 2 * (i + 1), m_pBaseApp.Sheight / 2 - hgt / 2, (i < 3) ? i : i + 1, 0);



                    }
                }
            }
            // Called only here, so fly-in animations advance only while a board is on screen.
            drawPowerAnim(g);
            switch (state) {
                case 18:
                    m_pBaseApp.drawSoftKey(g, "  OK", "BACK");
                    break;
                case 19:
                    m_pBaseApp.drawSoftKey(g, null, "BACK");
                    break;
            }
        } else {

            m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, m_pBaseApp.SCREEN_WIDTH - wid, m_pBaseApp.Sheight - hgt, 6, 0);//menu

        }
    }

    /**
     * Paints the pooled coins, then the five blast effects, which are offset by the current
     * scroll.
     */
    void drawPointcollect(Graphics g) {

        int i = 0;
        for (i = 0; i < DConsts.POINT_TO_DRAW; i++) {
            if (points[i] != null) {
                points[i].paint(g);
            }
        }
        for (i = 0; i < 5; i++) {
            if (blast[i] != null) {
                blast[i].updateBlast(g, x + viewControlX, viewControlY);
            }
        }
    }

    /**
     * Moves each fly-in icon one step per paint and removes it once it is within one vertical step
     * of its target. With steps of a tenth of the distance, that happens after about ten frames.
     */
    void drawPowerAnim(Graphics g){
        
         int i=0;
        Image localBitmap = m_pBitmap[DConsts.IMAGE_ICON];
        int wid = m_pBitmap[DConsts.IMAGE_ICON].getWidth() / 6;
        int hgt = m_pBitmap[DConsts.IMAGE_ICON].getHeight();
        
        
        for(i=0;i<animateCounter;i++){
            animate[i].srcX+=animate[i].incX;
            animate[i].srcY+=animate[i].incY;
            
            m_pBaseApp.cropBitmap(g, localBitmap, wid, hgt, animate[i].srcX, animate[i].srcY, animate[i].type, 0);
            
            if(Math.abs(animate[i].srcY - animate[i].destY)<Math.abs(animate[i].incY)){
                
                // After a removal, the next entry moves into slot i while the loop goes on to i+1,
                // so that entry is not moved again until the next paint.
                shiftPowerAnim(i);
                
            }
            
            
            
        }
        
    }
    
    /**
     * Draws the heads-up display: a coin icon with the score in a white rounded box at the
     * top-left, and six power icons running right to left from the top-right edge, each with a
     * count in a small white circle. The local x and y hide the fields of the same name.
     */
    void drawTopIcons(Graphics g) {
        int rad = 0;
        int y = 10;// y cordinate of power object
        int x = 5;//x
        rad = 12;//circle radius
        int i = 0;
        Image localBit = null;
        int wid = 0;
        int hgt = 0;
        localBit = m_pBitmap[DConsts.IMAGE_COIN];
        wid = m_pBitmap[DConsts.IMAGE_COIN].getWidth() / 8;
        hgt = m_pBitmap[DConsts.IMAGE_COIN].getHeight();


        //coin icon
        String ch = "" + score;
        m_pBaseApp.cropBitmap(g, localBit, wid, hgt, x, y, 0, 0);

        g.setColor(254, 254, 254);
        g.fillRoundRect(x + wid + HSPACE_WIDTH, y + (hgt / 2) - m_pBaseApp.CFONT_HEIGHT / 2, SFont.stringWidth(ch,  m_pBaseApp.CFONT_HEIGHT) + (2 * HSPACE_WIDTH), m_pBaseApp.CFONT_HEIGHT,  m_pBaseApp.CFONT_HEIGHT / 2,  m_pBaseApp.CFONT_HEIGHT / 2);
        g.setColor(0x010404);
        g.drawRoundRect(x + wid + HSPACE_WIDTH, y + (hgt / 2) - m_pBaseApp.CFONT_HEIGHT / 2, SFont.stringWidth(ch,  m_pBaseApp.CFONT_HEIGHT) + (2 * HSPACE_WIDTH), m_pBaseApp.CFONT_HEIGHT,  m_pBaseApp.CFONT_HEIGHT / 2,  m_pBaseApp.CFONT_HEIGHT / 2);
        SFont.drawString(g, ch, x + wid + (3 * HSPACE_WIDTH), y + (hgt / 2) - ( m_pBaseApp.CFONT_HEIGHT / 2) + 1, 0,  m_pBaseApp.CFONT_HEIGHT, 5);

////////////////////////////////////////////////////////////////////////////////////////////////////////
        //power Purchase 
        localBit = m_pBitmap[DConsts.IMAGE_ICON];
        wid = m_pBitmap[DConsts.IMAGE_ICON].getWidth() / 6;
        hgt = m_pBitmap[DConsts.IMAGE_ICON].getHeight();
        // Slot i sits 1.5*wid*(i+1) from the right edge and uses frame 5-i, so slot 0 is rightmost
        // and uses frame 5. A slot is hidden while its powerNo flag is set, which makes an active
        // power blink.
        for (i = 0; i < 6; i++) {
            if (!powerNo[i]) {
                m_pBaseApp.cropBitmap(g, localBit, wid, hgt, (m_pBaseApp.SCREEN_WIDTH) - (3 * wid / 2) * (i + 1), y, (5 - i), 0);
            }
            g.setColor(254, 254, 254);
            g.fillArc((m_pBaseApp.SCREEN_WIDTH) - (3 * wid / 2) * (i + 1) + wid - 4, y + hgt - 5,  rad,  rad, 0, 360);

            g.setColor(0x010404);
            g.drawArc((m_pBaseApp.SCREEN_WIDTH) - (3 * wid / 2) * (i + 1) + wid - 4, y + hgt - 5,  rad,  rad, 0, 360);

            // Slot 0 shows 1 or 0 for an active fly grab; slots 1 to 5 show the stock in
            // powerPurchased[5-i], so slot 5 shows powerPurchased[0].
            switch (i) {
                case 0:
                    if (FLY_GRAB == true) {
                        ch = "1";
                    } else {
                        ch = "0";
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    ch = "" + m_pBaseApp.savedata.powerPurchased[5 - i];
                    break;
            }

            SFont.drawString(g, ch, (m_pBaseApp.SCREEN_WIDTH) - (3 * wid / 2) * (i + 1) + wid - (rad / 2) + 5, y + hgt - ( m_pBaseApp.CFONT_HEIGHT / 2) + (rad / 3) + 3 - 5, 0, m_pBaseApp.CFONT_HEIGHT, 5);
        }
    }

    /**
     * Drops only the five player images and zeroes the progress bar, so the next loadBitmaps calls
     * reload them one per call.
     */
    void freeBitmaps() {
        m_pBaseApp.rectWidth = 0;

        m_pBitmap[DConsts.IMAGE_FORWARD_RUN] = null;
        m_pBitmap[DConsts.IMAGE_BACKWARD_RUN] = null;
        m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB] = null;
        m_pBitmap[DConsts.IMAGE_BACKWARD_CLIMB] = null;
        m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB] = null;
    }

    /**
     * Sets the fixed 20x20 tile size, the 7-pixel scroll step and a fixed 320-pixel height, clears
     * the powers and loads the shared level images. An IOException is swallowed, so the image that
     * failed and every image after it in the list stay null.
     */
    GameThread(Base mid) {
        angle = 0;
        m_pBaseApp = mid;
        



        TW = 20;
        TH = 20;
        RAMBO_SPEED = 7;
        HSPACE_WIDTH = 3;
        
        UPDATE_POSX = 0;
        keyCode = 0;
        col = 0;
        gameTick = 0;
        gameTick1 = 0;
        isrun = true;
        init_game = true;
        no_coine_taken = 0;


        Swidth = m_pBaseApp.Swidth;
        Sheight = 320;

        WIDTH = Swidth;
        HEIGHT = Sheight;

        //Power INIT
        COIN_MAGNET = false;
        HELMET_FREEZ =false;
        SHIELD_FREEZ=false;
        COIN_DOUBLER=false;
        FLY_GRAB=false;
        for(int i=0;i<5;i++)
            powerCounter[i]=0;
        
        CHECK_POINT_JUMP = false;
        
        load_cahr_hurdle=false;
        bcontinue = false;
        try {
            m_pBitmap[DConsts.IMAGE_TILED] = Image.createImage("/tile background.png");
            m_pBitmap[DConsts.IMAGE_GAMEBACK] = Image.createImage("/gameback.jpg");
            m_pBitmap[DConsts.IMAGE_GAMEBACK_2] = Image.createImage("/gameback_2.jpg");
            m_pBitmap[DConsts.IMAGE_ICON] = Image.createImage("/icon.png");

            m_pBitmap[DConsts.IMAGE_BUTTON_RED] = Image.createImage("/push1.png");
            m_pBitmap[DConsts.IMAGE_BUTTON_BROKEN] = Image.createImage("/push0.png");
            m_pBitmap[DConsts.IMAGE_LOTUS] = Image.createImage("/lotus.png");
            m_pBitmap[DConsts.IMAGE_FIRE_BLAST] = Image.createImage("/fire1.png");
            m_pBitmap[DConsts.IMAGE_PENDULUM] = Image.createImage("/pandu.png");
            m_pBitmap[DConsts.IMAGE_FLY_BLUE] = Image.createImage("/fly_blue.png");
            m_pBitmap[DConsts.IMAGE_FLY_RED] = Image.createImage("/fly_red.png");
            m_pBitmap[DConsts.IMAGE_JELLY] = Image.createImage("/jelly.png");
            m_pBitmap[DConsts.IMAGE_ROLLER] = Image.createImage("/roller.png");
            m_pBitmap[DConsts.IMAGE_RED_MONSTER] = Image.createImage("/red_theeth.png");
            m_pBitmap[DConsts.IMAGE_RED_MONSTER_FIRE] = Image.createImage("/red_theeth-fire.png");
            m_pBitmap[DConsts.IMAGE_BLUE_MONSTER] = Image.createImage("/theeth_walk.png");
            m_pBitmap[DConsts.IMAGE_BLUE_MONSTER_BACK] = Image.createImage("/theeth_walk_back.png");
            m_pBitmap[DConsts.IMAGE_FISH] = Image.createImage("/piranha_water.png");
            m_pBitmap[DConsts.IMAGE_FISH_ATTACK] = Image.createImage("/piranha_attack.png");
            m_pBitmap[DConsts.IMAGE_SMALL_STAR] = Image.createImage("/small-star.png");
            //menu screens
            m_pBitmap[DConsts.IMAGE_GAME_MENU] = Image.createImage("/menu_buttons.png");//menu
            m_pBitmap[DConsts.IMAGE_GAME_BOARD] = Image.createImage("/option_board.png");//pause menu & control bar
            m_pBitmap[DConsts.IMAGE_TOUNGH] = Image.createImage("/tng1.png");
            m_pBitmap[DConsts.IMAGE_TOUNGH_TIP] = Image.createImage("/tngm.png");

            m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT] = Image.createImage("/thro-ball.png");
            m_pBitmap[DConsts.IMAGE_COIN] = Image.createImage("/level_coin.png");
            m_pBitmap[DConsts.IMAGE_JOYSTICK] = Image.createImage("/circle.png");
            m_pBitmap[DConsts.IMAGE_FINISH] = Image.createImage("/checkpoint.png");

        } catch (IOException ex) {
        }

    }

    /**
     * Drops the pooled coins, the pooled enemies, the images, the blasts and the live fly-in
     * animations; the enemy array itself is left as is.
     */
    void destGameThread() {
        int i = 0;
        for (i = 0; i < DConsts.POINT_TO_DRAW; i++) {
            points[i] = null;
        }
        for (i = 0; i < DConsts.NUM_OF_ENEMIES_IN_BUFF; i++) {
            staticEnemyBuffer[i] = null;
        }
        for (i = 0; i < DConsts.NUM_IMAGES; i++) {
            m_pBitmap[i] = null;
        }
        for (i = 0; i < 5; i++) {
            blast[i] = null;
        }
        for(i=0;i<animateCounter;i++)
            animate[i] = null;
        coinsptr = null;
    }

    /**
     * Advances every live coin and collects those touching the player. Each collected coin adds 1
     * to score, or 2 with the doubler, and starts a blast at its position in a ring of five.
     */
    void getCoine() {


        for (int i = 0; i < DConsts.POINT_TO_DRAW; i++) {
            if (points[i] != null && !points[i].isOver()) {
                points[i].update();
                if (points[i].isCollideWithRambo()) {

                    no_coine_taken++;
                    score += COIN_DOUBLER ? 2 : 1;
                    // Each time score lands on a multiple of 400, the player gains a life, both
                    // for this run and in the saved count, and the OneUP text starts at the coin's
                    // screen position (x plus the coin's x).
                    if (score % 400 == 0) {
                        oneUp_getY = points[i].y;
                        oneUp_getX = x + points[i].x;
                        lives++;
                        m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES]++;
                        alive1++;
                        oneUp = true;
                        oneUpY = 0;

                    }

                    // The ring of five overwrites the oldest blast.
                    if (blast[blastBufferIndex] != null) {
                        blast[blastBufferIndex] = null;
                    }
                    blast[blastBufferIndex] = new Blast(m_pBaseApp, points[i].x, points[i].y, 100, 100);
                    blastBufferIndex++;
                    if (blastBufferIndex == 5) {
                        blastBufferIndex = 0;
                    }

                }
            }
        }

    }

    /**
     * Builds a level from scratch: sets its size, clears the grids, reads the level file,
     * recreates the coin and enemy pools, clears the powers, loads the legend and marks each
     * legend enemy's cell in enemyTiles. updated_X is the starting scroll in pixels, 0 for the
     * start of the level.
     */
    void init(int updated_X) {

        UPDATE_TIME = 50;
        int i = 0;
        int j = 0;
        dia = 3*m_pBitmap[DConsts.IMAGE_GAME_MENU].getHeight();
        
        joyStickX = 0;
        // Rest position of the joystick highlight, which draws it just below the grid.
        joyStickY = (2*dia/3);
        
        lives = m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES];
        alive1 = lives;
        viewControlY = 0;
        viewControlX = 0;

        is_FORWARD = false;//forward
        is_BACK = false;//back
        is_UPWARD = false;//up
        is_DOWNWARD = false;//down       

        viewDownWard = false;
        viewUpWard = false;
        viewBackWard = false;
        viewForWard = false;

        m_pBaseApp.m_pGamePlayer.lastRopeTileUp = false;
        m_pBaseApp.m_pGamePlayer.lastRopeTileDown = false;
        backViewTiles = 0;

        // Sizes must fit coinArr (50x550), which is reused across levels; level 5's 550 columns
        // use its full width.
        switch (level) {
            case 1:
                level_row = 11;
                level_col = 171;
                break;
            case 2:
                level_row = 22;
                level_col = 234;
                break;
            case 3:
                level_row = 31;
                level_col = 271;
                break;
            case 4:
                level_row = 45;
                level_col = 330;
                break;
            case 5:
                level_row = 41;
                level_col = 550;
                break;
        }

        

        // gameArr is new each time, while coinArr and enemyTiles are reused and cleared only over
        // this level's area; enemyTiles cells are created on first use.
        gameArr = new int[level_row][level_col];
        for (i = 0; i < level_row; i++) {
            for (j = 0; j < level_col; j++) {
                gameArr[i][j] = 0; //0 is empty tile
                coinArr[i][j] = 0;
                if (enemyTiles[i][j] == null) {
                    enemyTiles[i][j] = new enemy_tileset();
                }
                enemyTiles[i][j].value = -1;//enemy -1 is no enemy
                enemyTiles[i][j].add = false;
                enemyTiles[i][j].hide = false;
                enemyTiles[i][j].over = false;



            }
        }

        switch (level) {
            case 1:
                readLevelData("/Level1.txt", level_row, level_col);
                // nrow is the number of rows drawn. It differs from level_row on levels 3 and 5,
                // and drawImageBackground skips rows past level_row.
                nrow = 11;
                // scrollLimitX is the scroll limit in pixels: the last column minus one screen
                // width of tiles. For a 240px screen on level 1, that is 20*(171-12) = 3180.
                scrollLimitX = TW * (171 - (Swidth / TW));
                break;
            case 2:
                readLevelData("/Level2.txt", level_row, level_col);
                nrow = 22;
                scrollLimitX = TW * (233 - (Swidth / TW));
                break;
            case 3:
                readLevelData("/Level3.txt", level_row, level_col);
                nrow = 32;
                scrollLimitX = TW * (270 - (Swidth / TW));
                break;
            case 4:
                readLevelData("/Level4.txt", level_row, level_col);
                nrow = 45;
                scrollLimitX = TW * (329 - (Swidth / TW));
                break;
            case 5:
                readLevelData("/Level5.txt", level_row, level_col);
                nrow = 43;
                scrollLimitX = TW * (549 - (Swidth / TW));
                break;
        }


        // Clears every active enemy slot, so nothing from the previous level is updated or drawn.
        for (i = 0; i < DConsts.NUM_OF_ENEMIES_IN_BUFF; i++) {
            if (enemy[i] != null) {
                enemy[i] = null;
            }
        }


        pointBufferIndex = 0;

        // Each coin slot gets a new PointCollect, so coins left over from before are gone.
        for (i = 0; i < DConsts.POINT_TO_DRAW; i++) {
            if (points[i] != null) {
                points[i] = null;
            }
            points[i] = null;
            if (points[i] == null) {
                points[i] = new PointCollect(m_pBaseApp);

            }
        }
        for (i = 0; i < DConsts.NUM_OF_ENEMIES_IN_BUFF; i++) {
            if(staticEnemyBuffer[i]!=null)
                staticEnemyBuffer[i]=null;
            staticEnemyBuffer[i] = new StaticEnemy(m_pBaseApp);
        }
        blastBufferIndex = 0;
        
        COIN_MAGNET = false;
        HELMET_FREEZ =false;
        SHIELD_FREEZ=false;
        COIN_DOUBLER=false;
        FLY_GRAB=false;
        for(i=0;i<5;i++)
            powerCounter[i]=0;
        
        CHECK_POINT_JUMP = false;
        
        oneUp = false;
        
        staticEnemyBufferIndex = 0;
        enemyBufferIndex = 0;
        //Loading legendFile
        m_pBaseApp.m_pLegendData.init(level);
        // Scroll and background start from updated_X: for 1400 pixels, x is -1400 and back_col is
        // 1400/20/7 = 10.
        x = -updated_X;

        screenHeight = Sheight;
        screenWidth = TW * gameArr[0].length;
        m_pBaseApp.m_pGamePlayer.init();
        substate = 10;
        back_col = updated_X / TW / RAMBO_SPEED;
        back_x = -4 * TW;
        // Marks each enemy's cell from its pixel position: row = ENEMY_Y/20 and column =
        // ENEMY_X/20. This runs after the grid reset above, which set every value to -1.
        for (i = 0; i < DConsts.NUM_OF_ENEMIES; i++) {
            if (m_pBaseApp.m_pLegendData.getCurrentEnemy(i) != null) {
                int enemydata[] = m_pBaseApp.m_pLegendData.getCurrentEnemy(i);
                enemyTiles[enemydata[DConsts.ENEMY_Y] / TH][enemydata[DConsts.ENEMY_X] / TW].value = enemydata[DConsts.ENEMY_INDEX];
            }
        }

    }

    /**
     * Always reports no obstruction.
     */
    boolean isObstructed(int x, int y) {
        return false;
    }

    /**
     * x is a column and y a row. The listed ids and SOLID_TILE are solid, and cells outside the
     * grid's rows or left of column 0 count as open. Tiles 31 and 48 are never solid, but when
     * type is -1 and the helmet is off they kill the player and start the death burst one tile
     * above. Precondition: x must be below level_col, since only the row is bounds-checked.
     */
    boolean isSolidTile(int x, int y, int type) {
        if (x >= 0 && y >= 0) {
            if (y < level_row) {
                switch (gameArr[y][x]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                    case 21:
                    case 38:
                    case 57:
                    case 64:
                    case DConsts.SOLID_TILE:
                        return true;

                    case 31:
                    case 48:
                        if (type == -1 && (!HELMET_FREEZ)) {
                            is_collide = true;
                            setDead();


                            if (coinsptr != null) {
                                coinsptr = null;
                            }
                            coinsptr = new Coins(m_pBaseApp, DConsts.IMAGE_FORWARD_RUN, x * TW, (y - 1) * TH, m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH, m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT, 1, 12);
                        }
                        
                }
            }
        }
        return false;
    }

    /**
     * Handles a device key, or a code sent by UpdateJoyStick, according to state. In play it
     * forwards an action to the player; on the boards it moves focusId or powerfocusId and runs
     * the focused button on the select keys.
     */
    void keyPressed(int keyCode) {

        switch (keyCode) {
                //Pause or back.
            case -7: {
                 
                // Any back press closes the power row.
                powerfocus = false;
                switch (state) {
                    case 10:
                        
                        // From play, opens the pause board with focus on button 2, which resumes.
                        prevState = state;
                        state = 32;
                        focusId = 2;
                        
                        
                        break;
                    // Back from the level-end or game-over board saves the high scores and returns
                    // to Base state 13, with the menu focused on this level.
                    case 17:
                    case 12:
                        if (!m_pBaseApp.isTouchDevice()) {
                            m_pBaseApp.sound_stop();
                            storeScore();
                            m_pBaseApp.m_pMenu.m_nFocusId = level - 1;
                            Base.m_eState = 13;

                        } else if (m_pBaseApp.isTouchDevice()) {
                            
                            m_pBaseApp.sound_stop();
                            storeScore();
                            m_pBaseApp.m_pMenu.m_nFocusId = level - 1;
                            Base.m_eState = 13;

                        }
                        break;
                    // Leaving pause applies the powers picked while paused; powers chosen with
                    // usePower take effect only here or through the resume button.
                    case 32:
                        if (!m_pBaseApp.isTouchDevice()) {
                            state = prevState;
                            ///////////////////////////////////////////
                            SHIELD_FREEZ = abilityUsed[0];
                            HELMET_FREEZ = abilityUsed[1];
                            COIN_MAGNET = abilityUsed[2];
                            COIN_DOUBLER = abilityUsed[3];
                            ////////////////////////////////////////////
                            focusId = 0;
                            MAX_ID = 4;
                            

                        } else if (m_pBaseApp.isTouchDevice()) {
                            state = prevState;

                            ///////////////////////////////////////////
                            SHIELD_FREEZ = abilityUsed[0];
                            HELMET_FREEZ = abilityUsed[1];
                            COIN_MAGNET = abilityUsed[2];
                            COIN_DOUBLER = abilityUsed[3];
                            ////////////////////////////////////////////
                            focusId = 0;
                            MAX_ID = 4;

                        }
                        break;
                    // Back from the unlock prompt or its message returns to the board it came
                    // from.
                    case 18:
                    case 19:
                        state = prevState;
                        focusId = 2;
                        MAX_ID = 3;
                        break;
                }//end switch(state)

                break;
            }
            case -6:
            case -5:
            case 8:
            case 53:
            case 103:
                // key 5 only acts while playing
                if (state != 10 && keyCode == 53) {
                    return;
                }
            // Select keys fire in play, or run the focused button on a board.
            switch (state) {
                
                case 10:
                    m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_FIRE);
                    break;
                case 17:
                case 12:
                case 32:
                if(powerfocus){
                    usePower(powerfocusId);
                }else{
                    // focusId 0 quits to Base state 11 after saving the high scores. bcontinue is
                    // cleared, so the next setNewGame reloads the player images and starts scoring
                    // from zero.
                    switch (focusId) {
                        case 0:
                            
                            m_pBaseApp.sound_stop();
                            storeScore();
                            prevState = state;
                            bcontinue = false;
                            m_pBaseApp.m_pMenu.m_nFocusId = 0;
                            Base.m_eState = 11;
                            break;

                        // focusId 1 goes to Base state 30 on game over and otherwise restarts this
                        // level from its start. bcontinue stays true in the restart case, so score
                        // and bankedScore carry over.
                        case 1:
                            
                            if (state == 12) {
                                Base.m_ePrevState = Base.m_eState;
                                Base.m_eState = 30;
                                m_pBaseApp.m_pMenu.m_nFocusId = 0;
                                m_pBaseApp.sound_stop();
                            } else {
                                
                                state = 10;
                                setNewGame(0, m_pBaseApp.m_pGameThread.level);
                            }
                            
                            break;
                        // focusId 2 resumes with the chosen powers when paused. At level end
                        // before the last level, it unlocks the next level and moves to it through
                        // Base state 16, drops the player images so they reload, and banks the
                        // score.
                        case 2:
                            
                            if (state == 32) {
                                state = 10;
                                
                                ///////////////////////////////////////////
                            SHIELD_FREEZ = abilityUsed[0];
                            HELMET_FREEZ = abilityUsed[1];
                            COIN_MAGNET = abilityUsed[2];
                            COIN_DOUBLER = abilityUsed[3];
                            ////////////////////////////////////////////
                                                         
                            } else if (state == 17 && level != DConsts.NO_OF_LEVELS) {
                                m_pBaseApp.sound_stop();
                                if (level > m_pBaseApp.savedata.unlock_level) {
                                    m_pBaseApp.savedata.unlock_level = level;
                                }
                                level++;
                                Base.m_eState = 16;
                                m_pBaseApp.m_pGameThread.freeBitmaps();
                                bcontinue = true;

                                m_pBaseApp.m_pGameThread.currentFocus = level-1;
                                bankScore();
                            }
                            break;
                        // focusId 3 opens the power row with its first slot in focus.
                        case 3:
                            powerfocus = true;
                            powerfocusId = 0;
                                break;
                    }//end switch(focusId)
                }
                break;
                // Unlock prompt: buying costs 250 saved coins and then advances as if the level
                // were finished; without enough coins it switches to state 19 and shows a message.
                case 18:
                    if (m_pBaseApp.savedata.savecoins >= 250) {
                        m_pBaseApp.savedata.savecoins -= 250;
                        m_pBaseApp.savedata.levelsPurchased += 2;
                        m_pBaseApp.savedata.levelComplete = false;
                        if (level > m_pBaseApp.savedata.unlock_level) {
                            m_pBaseApp.savedata.unlock_level = level;
                        }
                        level++;
                        Base.m_eState = 16;
                        m_pBaseApp.sound_stop();
                        m_pBaseApp.m_pGameThread.freeBitmaps();
                        bcontinue = true;
                        m_pBaseApp.m_pGameThread.currentFocus = level-1;
                        bankScore();
                    } else {
                        state = 19;
                        m_pBaseApp.m_pDataForm.setTitle("UNLOCK LEVEL", true);
                        m_pBaseApp.m_pDataForm.setMessage("You do not have sufficient Coins to Unlock this level. Please play the game to collect Coins. ");
                    }
                    break;
        }

        break;
            // Right keys move forward in play. On a board they move focus right, wrapping from the
            // last button to the first; power slots 0 to 3 wrap the same way.
            case -4:
            case 5:
            case 54:
                switch (state) {
                    
                    case 10:
                      m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_FORWARD);
                    break;

                case 17:
                case 12:
                case 32:
                    
                    if(powerfocus){
                        
                        if (powerfocusId == 3) {
                        powerfocusId = 0;
                    } else {
                        powerfocusId++;
                        }
                        
                        
                        
                    }else{
                        
                        if (focusId == MAX_ID - 1) {
                        focusId = 0;
                    } else {
                        focusId++;
                    }
                        
                    }

                    

                    break;
                   
                }
                
                
                break;
            // Left keys move backward in play. On a board they move focus left, wrapping from 0 to
            // the last button.
            case -3:
            case 2:
            case 52:
                switch (state) {
                    case 10:
                        m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_BACKWARD);
                        break;
                    case 17:
                    case 12://in pause menu
                    case 32:
                        if (powerfocus) {
                            if (powerfocusId == 0) {
                                powerfocusId = 3;
                            } else {
                                powerfocusId--;
                            }
                        } else {
                            if (focusId == 0) {
                                focusId = MAX_ID - 1;
                            } else {
                                focusId--;
                            }
                        }

                        break;
                }
                 
                 break;
            // Down keys act only in play.
            case -2:
            case 6:
            case 56:
                switch (state) {
                    
                     case 10:
                    
                     m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_DOWN);
                    

                    break;
                    
                }
                
                    break;
            // Up and the two jumps act only when the player's standCounter is 10.
            case -1:
            case 1:
            case 50:
                switch (state) {
                    
                    case 10:
                    if (m_pBaseApp.m_pGamePlayer.standCounter == 10) {
                        m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_UP);
                    }
                    break;
                    
                }
                
                break;
            case 49:
                switch (state) {
                    case 10:
                        if (m_pBaseApp.m_pGamePlayer.standCounter == 10) {
                            m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_JUMP_BACKWARD);
                        }
                        break;
                }
                break;
            case 51:
                switch (state) {
                    case 10:
                        if (m_pBaseApp.m_pGamePlayer.standCounter == 10) {
                            m_pBaseApp.m_pGamePlayer.KeyPressed(KEY_JUMP_FORWARD);
                        }
                        break;
                }
                break;
            


        }
    }

    /**
     * Loads the player's own images through the player object.
     */
    void loadImages() {
        m_pBaseApp.m_pGamePlayer.loadPlayerImage();
    }

    /**
     * Loads one player image per call and then returns, which spreads the loading over several
     * calls; a failed load leaves its slot null, so the next call tries it again. Once all five
     * are present, the call grows rectWidth by one climb-image width if it has not reached
     * PROG_RECTWIDTH. In that same call it sets Base state 15 and starts level currentFocus+1 from
     * its beginning.
     */
    void loadBitmaps() {
        if (m_pBitmap[DConsts.IMAGE_FORWARD_RUN] == null) {
            try {
                m_pBitmap[DConsts.IMAGE_FORWARD_RUN] = Image.createImage("/rambo_Green.png");//player image
            } catch (IOException ex) {
            }
            return;
        } else if (m_pBitmap[DConsts.IMAGE_BACKWARD_RUN] == null) {
            try {

                m_pBitmap[DConsts.IMAGE_BACKWARD_RUN] = Image.createImage("/rambo_Green_back.png");

            } catch (IOException ex) {
            }
            return;
        } else if (m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB] == null) {
            try {
                m_pBitmap[DConsts.IMAGE_FORWARD_CLIMB] = Image.createImage("/rambo_Green_Climb.png");
            } catch (IOException ex) {
            }
            return;
        } else if (m_pBitmap[DConsts.IMAGE_BACKWARD_CLIMB] == null) {
            try {

                m_pBitmap[DConsts.IMAGE_BACKWARD_CLIMB] = Image.createImage("/rambo_Green_Climb_back.png");

            } catch (IOException ex) {
            }
            return;
        } else if (m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB] == null) {
            try {
                m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB] = Image.createImage("/rambo_green_roping.png");
            } catch (IOException ex) {
            }
            return;
        } else if (m_pBaseApp.rectWidth != m_pBaseApp.m_pMenu.PROG_RECTWIDTH) {

            m_pBaseApp.rectWidth += m_pBitmap[DConsts.IMAGE_UPWARD_CLIMB].getWidth();

        }
        
        load_cahr_hurdle = true;

        Base.m_eState = 15;
        setNewGame(0, currentFocus + 1);

    }

    /**
     * Draws only in states 10, 12, 17, 18, 19 and 32; the board is drawn last so it covers the
     * game.
     */
    void paint(Graphics g) {
        boolean gameplay = true;
        switch (state) {

            // overlay states fall through to draw the game underneath
            case 17:
            case 12:
            case 18:
            case 19:
            case 32:
                gameplay = false;

            case 10:
                     // The background goes first because drawing it spawns the enemies and coins
                     // painted next.
                     drawImageBackground(g,false);
                     drawTopIcons(g);
                     drawEnemy(g);
                     drawPointcollect(g);
                    if (coinsptr != null) {
                        coinsptr.disperseCoins(g, x, 0);
                    }
                    if (oneUp == true) {
                        SFont.drawString(g, "OneUP", oneUp_getX, oneUp_getY + oneUpY, 0,  m_pBaseApp.CFONT_HEIGHT, 3);
                        
                        
                        // The OneUP text rises 5 pixels every other tick and disappears once it is
                        // more than 100 pixels up, after 21 steps.
                        if (gameTick % 2 == 0) {
                            
                            oneUpY -= 5;
                            if (oneUpY < -100) {
                                oneUp = false;
                            }
                            
                        }
                    }
                    m_pBaseApp.m_pGamePlayer.paint(g);
                    // The joystick is shown only in play, and only on touch devices.
                    if(m_pBaseApp.isTouchDevice()&&state ==10)
                    drawJoyStick(g);
                    
                drawPauseWindow(g, gameplay);


                break;


    }//end switch(state)
}

    /**
     * Loses a life without sending the player off-screen. It clears all timed powers and banks the
     * coins scored since the last banking into saved coins. The life count saved in
     * powerPurchased[DConsts.SAVELIVES] never goes below zero.
     */
    void setCollision() {



        is_collide = true;
        gameTick = 0;
        is_FORWARD = false;
        // Player state 10 makes updateView return early, so the camera holds still until the
        // player leaves that state.
        m_pBaseApp.m_pGamePlayer.state = 10;
        
        COIN_MAGNET = false;
        HELMET_FREEZ =false;
        SHIELD_FREEZ=false;
        COIN_DOUBLER=false;
        FLY_GRAB=false;
        m_pBaseApp.m_pGamePlayer.flyX =0;
        m_pBaseApp.m_pGamePlayer.tounghFireForward = false;
        m_pBaseApp.m_pGamePlayer.tounghFire = false;
        m_pBaseApp.m_pGamePlayer.tounghFireTimer = 0;
        m_pBaseApp.m_pGamePlayer.tounghGrab = false;
        m_pBaseApp.m_pGameThread.FLY_GRAB = false;


        
        
        for(int i=0;i<5;i++)
            powerCounter[i]=0;
        
        
        // Score is banked before the life is lost, so the coins collected up to now are kept even
        // if this was the last life.
        bankScore();
        lives--;
        if (m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES] > 0) {
            m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES]--;

        }

    }

    /**
     * Kills the player. It clears fire and forward input, faces the player in direction 1, parks
     * it off-screen at -100,-100 with substate 101, banks the score, retracts the tongue and takes
     * a life. Unlike setCollision, it leaves the other powers and their counters as they are.
     */
    void setDead() {
        
        gameTick = 0;
        is_FIRE = false;
        is_FORWARD = false;
        m_pBaseApp.m_pGamePlayer.direction = 1;
        m_pBaseApp.m_pGamePlayer.substate = 101;
        m_pBaseApp.m_pGamePlayer.state = 10;
        m_pBaseApp.m_pGamePlayer.ramboX = -100;
        m_pBaseApp.m_pGamePlayer.ramboY = -100;
        
        
        bankScore();
        m_pBaseApp.m_pGamePlayer.flyX =0;
        m_pBaseApp.m_pGamePlayer.tounghFireForward = false;
        m_pBaseApp.m_pGamePlayer.tounghFire = false;
        m_pBaseApp.m_pGamePlayer.tounghFireTimer = 0;
        m_pBaseApp.m_pGamePlayer.tounghGrab = false;
        m_pBaseApp.m_pGameThread.FLY_GRAB = false;
        
        lives--;
        if (m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES] > 0) {
            m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES]--;
        }

    }

    /**
     * Starts level lev at scroll position updated_X, and the order of steps matters. Player images
     * load only on a fresh start (bcontinue false), a Base state of 4 stops here before anything
     * else changes, and init must run before state returns to 10. Starting at 0 also clears the
     * saved vertical position and the five checkpoint flags.
     */
    void setNewGame(int updated_X, int lev) {
        

        int i = 0;

        if (!bcontinue) {
            loadImages();
        }
        if (Base.m_eState == 4) {
            return;
        }
        m_pBaseApp.releaseImages();
        isrun = true;

        viewDownWard = false;
        viewUpWard = false;
        m_pBaseApp.savedata.upd_X = updated_X;

        if (updated_X == 0) {
            m_pBaseApp.savedata.upd_Y = 0;
        }
        if (updated_X == 0) {
            for (i = 0; i < 5; i++) {
                m_pBaseApp.savedata.check[i] = false;
            }
        }

        level = lev;
        isKeyPress = true;
        init(updated_X);
        // Only the first start of a run resets the score; later restarts and next levels keep it.
        if (!bcontinue) {
            startScoring();
            bcontinue= true;
        }
        state = 10;
    }

    /**
     * Removes animate[anim] and shifts the later entries down one. The slot just past the new
     * count still points at the last moved entry, but it lies outside the count and is overwritten
     * by the next updatePowerAnim.
     */
    void shiftPowerAnim(int anim) {
        int i = 0;
        
        
        animate[anim] = null;
        animateCounter--;
        for (i = anim; i < animateCounter; i++) {

            animate[i] = animate[i + 1];

        }
        

    }

    /** Adds the coins scored since the last banking to the saved coins. */
    void bankScore() {
        // Example: score 37 with bankedScore 30 adds 7 coins and sets bankedScore to 37, so a
        // second call right after adds nothing.
        m_pBaseApp.savedata.savecoins += score - bankedScore;
        bankedScore = score;
    }

    /**
     * Resets the coin count, score and banked part together, so the first bankScore of a new run
     * adds only this run's coins.
     */
    void startScoring() {
        
        no_coine_taken = 0;
        score = 0;
        bankedScore = 0;

    }

    /**
     * Keeps ScoreHard as a top-five list in descending order and then saves. A score above the
     * fifth entry replaces it, and five bubble passes move it into place: [50,40,30,20,10] with
     * score 35 becomes [50,40,30,20,35], then [50,40,35,30,20]. The save happens whether or not
     * the score entered the list.
     */
    void storeScore() {
        int temp = 0;
        int i = 0, j = 0;

        if (m_pBaseApp.savedata.ScoreHard[4] < score) {
            m_pBaseApp.savedata.ScoreHard[4] = score;
            for (j = 0; j < 5; j++) {
                for (i = 0; i < 4; i++) {

                    if (m_pBaseApp.savedata.ScoreHard[i] < m_pBaseApp.savedata.ScoreHard[i + 1]) {
                        temp = m_pBaseApp.savedata.ScoreHard[i];
                        m_pBaseApp.savedata.ScoreHard[i] = m_pBaseApp.savedata.ScoreHard[i + 1];
                        m_pBaseApp.savedata.ScoreHard[i + 1] = temp;
                    }
                }
            }
        }
        m_pBaseApp.savedata.saveParamsToDB();
    }

    /**
     * One game tick. Only play (state 10) advances the world; on the boards the world stands still
     * while both tick counters keep counting. The order is player, enemies, coins, camera, powers.
     */
    void update() {

        gameTick++;
        gameTick1++;
        switch (state) {
            case 10:
                m_pBaseApp.m_pGamePlayer.update();

                updateEnemy();
                getCoine();
               updateView();
               update_Power();
                break;
        }

    }
    /**
     * Respawns at a checkpoint: setCollision resets the player and powers and takes a life, then
     * the life is given back. setCollision lowers the saved count only when it is above zero, so
     * from a saved count of 0 this leaves it at 1.
     */
    void update_CheckPost(){
        CHECK_POINT_JUMP = true;
        setCollision();
        m_pBaseApp.m_pGamePlayer.ramboX = -100;
        m_pBaseApp.m_pGamePlayer.ramboY = -100;
        lives++;
        m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES]++;
        
    }
    /**
     * Advances every power counter and turns off the powers whose time has passed. A duration is
     * (1000/UPDATE_TIME) ticks per upgrade level: with UPDATE_TIME 50 and shield level 3, that is
     * 20*3 = 60 ticks. The doubler always lasts 20*5 = 100 ticks, and fly grab uses > so it lasts
     * one tick longer. Then each active power's powerNo flag flips so its icon blinks, while
     * inactive ones are shown steadily.
     */
    void update_Power(){
        int i =0;
        for(i = 0;i<5;i++)
            powerCounter[i]++;
        
        if(FLY_GRAB == true&&powerCounter[3]>(1000/UPDATE_TIME)*m_pBaseApp.savedata.abilityUpgraded[DConsts.FLYGRABDURATION]){
            m_pBaseApp.m_pGamePlayer.tounghFireTimer =0;
            m_pBaseApp.m_pGamePlayer.tounghGrab = false;
            FLY_GRAB = false;
        }
        
        if(SHIELD_FREEZ == true&&powerCounter[0]>=(1000/UPDATE_TIME)*m_pBaseApp.savedata.abilityUpgraded[DConsts.SHIELDDURATION]){
            
            SHIELD_FREEZ = false;
            abilityUsed[0] = false;
        }if(HELMET_FREEZ == true&&powerCounter[1]>=(1000/UPDATE_TIME)*m_pBaseApp.savedata.abilityUpgraded[DConsts.HELMETDURATION]){
            
            HELMET_FREEZ =false;
            abilityUsed[1] = false;
        }if(COIN_MAGNET == true&&powerCounter[2]>=(1000/UPDATE_TIME)*m_pBaseApp.savedata.abilityUpgraded[DConsts.MAGNETDURATION]){
            
            COIN_MAGNET =false;
            abilityUsed[2] = false;
        }if(COIN_DOUBLER == true&&powerCounter[4]>=(1000/UPDATE_TIME)*5){
            
            COIN_DOUBLER =false;
            abilityUsed[3] = false;
        }
        
        
        //fly grab
        if(FLY_GRAB)
            powerNo[0] = !powerNo[0];
        else
            powerNo[0] = false;
        
        //shield freez
        if(SHIELD_FREEZ)
            
           powerNo[5] = !powerNo[5];
        else
            powerNo[5] = false;
        
        //Helmet Freez
        if(HELMET_FREEZ)
           powerNo[4] = !powerNo[4];
        else
            powerNo[4] =false;
        
        //coin Magnet
        if(COIN_MAGNET)
           powerNo[3]  = !powerNo[3];
        else
            powerNo[3] = false;
        
        //coindoubler
        if(COIN_DOUBLER)
           powerNo[1] = !powerNo[1];
        else
            powerNo[1] = false;
            
            
        
    }

    /**
     * Spawns a coin at column X1, row Y1, in pixel coordinates, in the next slot of the coin ring.
     */
    void updateCoine(int X1, int Y1) {
        points[pointBufferIndex].reset(DConsts.COIN, X1 * TW, Y1 * TH);
        pointBufferIndex++;
        if (pointBufferIndex == DConsts.POINT_TO_DRAW) {
            pointBufferIndex = 0;
        }
    }

    /**
     * Updates every active enemy and tests it against the player. Pass 0 uses the player's box in
     * world coordinates (ramboX - x). While the tongue is shooting forward or a grab is active,
     * pass 1 tests a second box: the tongue tip while firing (type 1), or the thrown fly while the
     * grab timer is above 0 and below TONGUE_TIMER (type 2). If neither case holds, pass 1 repeats
     * the body test as type 0.
     */
    void updateEnemy() {

        int i = 0, j = 0;
        int x1 = 0, y1 = 0, wid = 0, hgt = 0;
        int collissionType =0;
        int noOfLoop=1;
        
        
        
        if ((m_pBaseApp.m_pGamePlayer.tounghGrab == false &&m_pBaseApp.m_pGamePlayer.tounghFire == true &&m_pBaseApp.m_pGamePlayer.tounghFireForward ==true)||m_pBaseApp.m_pGamePlayer.tounghGrab ==true ) {
            noOfLoop = 2;
        }
        for (i = 0; i < DConsts.NUM_OF_ENEMIES_IN_BUFF; i++) {
            if (enemy[i] != null) {
                
               enemy[i].update();
               for (j = 0; j < noOfLoop; j++) {
                   switch (j) {
                   case 0:
                   collissionType = 0;
                   x1 = m_pBaseApp.m_pGamePlayer.ramboX - x;
                   y1 = m_pBaseApp.m_pGamePlayer.ramboY;
                   wid = m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH;
                   hgt = m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT;
                   break;
                   case 1:
                   if (m_pBaseApp.m_pGamePlayer.tounghGrab == false &&m_pBaseApp.m_pGamePlayer.tounghFire == true) {
                   // Direction 3 extends the tongue to the left of the player; other directions
                   // extend it to the right, past gapX.
                   if (m_pBaseApp.m_pGamePlayer.direction == 3) {

                   x1 = m_pBaseApp.m_pGamePlayer.ramboX - x - (m_pBaseApp.m_pGamePlayer.tounghFireLength * m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth()) + (m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth() / 2);

                   } else {
                   x1 = m_pBaseApp.m_pGamePlayer.ramboX - x + m_pBaseApp.m_pGamePlayer.gapX+ (m_pBaseApp.m_pGamePlayer.tounghFireLength * m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth()) + (m_pBitmap[DConsts.IMAGE_TOUNGH].getWidth() / 2);
                   }
                   collissionType = 1;
                   y1 = m_pBaseApp.m_pGamePlayer.gapY - (m_pBitmap[DConsts.IMAGE_TOUNGH].getHeight() / 2);
                   wid = m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getWidth() / 2;
                   hgt = m_pBitmap[DConsts.IMAGE_TOUNGH_TIP].getHeight();

                   } else if (m_pBaseApp.m_pGamePlayer.tounghGrab == true && m_pBaseApp.m_pGamePlayer.tounghFireTimer < DConsts.TONGUE_TIMER && m_pBaseApp.m_pGamePlayer.tounghFireTimer != 0) {

                   if (m_pBaseApp.m_pGamePlayer.direction == 3) {

                   x1 = m_pBaseApp.m_pGamePlayer.ramboX - x - (m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH / 2) - m_pBaseApp.m_pGamePlayer.flyX + (m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getWidth() / 22);

                   } else {
                   x1 = m_pBaseApp.m_pGamePlayer.ramboX - x + m_pBaseApp.m_pGamePlayer.flyX + (m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getWidth() / 2);
                   }
                   collissionType = 2;
                   // y1 becomes flyY minus viewControlY, and the field itself is restored right
                   // after.
                   m_pBaseApp.m_pGamePlayer.flyY -= m_pBaseApp.m_pGameThread.viewControlY;
                   y1 = m_pBaseApp.m_pGamePlayer.flyY;
                   m_pBaseApp.m_pGamePlayer.flyY += m_pBaseApp.m_pGameThread.viewControlY;
                   wid = m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getWidth() / 2;
                   hgt = 2 * m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT].getHeight();
                   }
                   break;


                   }
                   if (enemy[i].isCollideWithRambo(x1, y1, wid, hgt,collissionType) == true) {

                   // Types 5, 6 and 7 put the player into state and substate 20, and types 1 and 2
                   // record the enemy's slot as LOTUS_ENEMY_INDEX; neither case kills.
                   if (enemy[i].type == 5 || enemy[i].type == 6 || enemy[i].type == 7) {
                   m_pBaseApp.m_pGamePlayer.state = 20;
                   m_pBaseApp.m_pGamePlayer.substate = 20;
                   } else if (enemy[i].type == 1 || enemy[i].type == 2) {
                   
                   m_pBaseApp.m_pGamePlayer.LOTUS_ENEMY_INDEX = i;
                   
                   } else {

                   // Any other enemy clears the current burst. A body hit or a tongue-tip hit
                   // kills the player with a new burst; type 12 uses other burst arguments on a
                   // body hit and gets none on a tongue hit. A thrown fly hitting types 14 to 20
                   // bursts that enemy's sprite, and other types are left without a burst.
                   if (coinsptr != null) {
                   coinsptr = null;
                   }
                   if (collissionType == 0) {
                   if(enemy[i].type == 12){
                   coinsptr = new Coins(m_pBaseApp, DConsts.IMAGE_FORWARD_RUN, x1, y1, m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH, m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT, 13, 2);
                   }else{
                   coinsptr = new Coins(m_pBaseApp, DConsts.IMAGE_FORWARD_RUN, x1, y1, m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH, m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT, 12, 0);
                   }
                   is_collide = true;
                   setDead();
                   } else if (collissionType == 1) {
                   if(enemy[i].type != 12)
                   coinsptr = new Coins(m_pBaseApp, DConsts.IMAGE_FORWARD_RUN, m_pBaseApp.m_pGamePlayer.ramboX - x, y1, m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH, m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT, 12, 0);

                   is_collide = true;
                   setDead();
                   } else if (collissionType == 2) {
                   switch(enemy[i].type){
                   case 14:
                   case 15:
                   case 16:
                   case 17:
                   case 18:
                   case 19:
                   case 20:
                   
                   coinsptr = new Coins(m_pBaseApp, enemy[i].type, x1,y1, enemy[i].width, enemy[i].height, 0,1);
                   break;
                   }

                   }
                   }
                   }
               }
            }
        }
    }

    
    /**
     * phase is the touch phase: press, drag or release. The joystick grid is dia wide
     * and 2*dia/3 tall at the bottom-left of the screen. Cell ids are row*3+col, and the separate
     * fire button is id 6; a touch on neither keeps id -1 and sends no key.
     */
    void UpdateJoyStick(int x , int y,int x1,int y1, int phase){
        
        // wid 36 is the button width the board hit tests assume; startY is the top of the joystick
        // grid, 2*dia/3 above the screen bottom.
        int wid = 36;
        int startx = 0,startY=0;
        int totalx = 0,totaly=0;
        int touchidx=0,touchidy=0;
        int totaltouchid = -1;
        startx = 0;
        startY = m_pBaseApp.Sheight - 2*dia/3;
        switch(phase){
        case DConsts.POINTER_PRESSED:
           switch(state){
               case 10:{
                   // A press in play only moves the highlight; keys are sent on drag and release.
                   // Example with dia 60: a touch at x 25, 10 pixels above the bottom, gives
                   // offsets 25 and 30, cell (1,1) and id 4, which the table at the end maps to
                   // key 56, down.
                   totalx = x - startx;
                   totaly = y - startY;
                   if (x > 0 && x < dia && y < m_pBaseApp.Sheight&&y>m_pBaseApp.Sheight - 2*dia/3) {
                       touchidx =totalx/(dia/3);
                       touchidy =totaly/(dia/3);
                       
                       totaltouchid = touchidy*3+touchidx;
                       m_pBaseApp.penDown = true;
                       joyStickX = touchidx*(dia/3);
                       joyStickY = touchidy*(dia/3);
                   }else if (x > (4*dia/3) && x < (4*dia/3)+dia/3 && y < m_pBaseApp.Sheight && y > m_pBaseApp.Sheight - dia/3) {
                       joyStickX = 4*(dia/3);
                       joyStickY = (dia/3);
                   }
                   }
               break;
               case 12:{
               // Game-over buttons sit at x 32 and 32+4*36, matching the half-width shift and
               // 4*wid spacing of drawPauseWindow.
               startx = 50 - wid / 2;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (y > startY && y < startY + wid) {
                   if (x > startx && x < startx + wid) {
                       focusId = 0;
                       m_pBaseApp.penDown = true;
                   } else if (x > startx + 4 * wid && x < startx + 5 * wid) {
                       focusId = 1;
                       m_pBaseApp.penDown = true;
                   }
               }
               }
               break;
               case 17:{
               if (level == DConsts.NO_OF_LEVELS) {
                   MAX_ID = 2;
                   startx = 50 + wid;
               } else {
                   MAX_ID = 3;
                   startx = 50 + wid / 2;
               }

               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x > startx && x < startx + MAX_ID * wid && y > startY && y < startY + wid) {
                   m_pBaseApp.penDown = true;
                   // Button index from the x offset: with startx 68, a touch at x 120 gives 52/36
                   // = 1.
                   focusId = (x - startx) / wid;
               }
               }
               break;
               case 32:{
                   // With the power row open, a touch on one of its four 30-pixel slots, starting
                   // at x 65, moves power focus and stops there.
                   if (powerfocus) {
               wid = 30;
               startx = 65;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - 2 * wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   m_pBaseApp.drag_flag = true;
                   powerfocusId = (x1 - startx) / wid;
                   return;
               }
               }
               
               
               // Otherwise the four pause buttons, 36 pixels each from x 50, are tested.
               MAX_ID = 4;
               wid = 36;
               startx = 50;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x > startx && x < startx + MAX_ID * wid && y > startY && y < startY + wid) {
                   m_pBaseApp.penDown = true;
                   focusId = (x - startx) / wid;
               }
               }
               break;
           }
           
        break;
        case DConsts.POINTER_DRAG:
            switch(state){
               // Dragging in play sends the cell's key on every drag event, so a held drag keeps
               // repeating the move; a drag over the fire button only marks it.
               case 10:{
                   totalx = x - startx;
                   totaly = y - startY;
                   if (x > 0 && x < dia && y < m_pBaseApp.Sheight&&y>m_pBaseApp.Sheight - 2*dia/3) {
                       touchidx =totalx/(dia/3);
                       touchidy =totaly/(dia/3);
                       totaltouchid = touchidy*3+touchidx;
                       m_pBaseApp.penDown = true;
                        m_pBaseApp.drag_flag = true;
                       joyStickX = touchidx*(dia/3);
                       joyStickY = touchidy*(dia/3);
                   }else if (x > (4*dia/3) && x < (4*dia/3)+dia/3 && y < m_pBaseApp.Sheight && y > m_pBaseApp.Sheight - dia/3) {
                       joyStickX = 4*(dia/3);
                       joyStickY = (dia/3);
                       totaltouchid = 6;
                       m_pBaseApp.drag_flag = true;
                   }
                   }
               break;
               case 12:{
               startx = 50 - wid / 2;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (y1 > startY && y1 < startY + wid) {
                   if (x1 > startx && x1 < startx + wid) {
                       focusId = 0;
                       m_pBaseApp.penDown = true;
                       m_pBaseApp.drag_flag = true;
                       
                   } else if (x1 > startx + 4 * wid && x1 < startx + 5 * wid) {
                       focusId = 1;
                       m_pBaseApp.penDown = true;
                       m_pBaseApp.drag_flag = true;
                   }
               }
               }
               break;
               case 17:{
               if (level == DConsts.NO_OF_LEVELS) {
                   MAX_ID = 2;
                   startx = 50 + wid;
               } else {
                   MAX_ID = 3;
                   startx = 50 + wid / 2;
               }

               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   m_pBaseApp.penDown = true;
                   focusId = (x1 - startx) / wid;
                   m_pBaseApp.drag_flag = true;
               }
               }
               break;
               case 32:{
                   MAX_ID = 4;
                   if (powerfocus) {
               wid = 30;
               startx = 65;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - 5 * wid/2;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   m_pBaseApp.drag_flag = true;
                   powerfocusId = (x1 - startx) / wid;
                   return;
               }
               }
               MAX_ID = 4;
               wid = 36;
               startx = 50;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   m_pBaseApp.penDown = true;
                   m_pBaseApp.drag_flag = true;
                   focusId = (x1 - startx) / wid;
               }
               }
               break;
           }
        break;
        // On release the highlight returns to rest. On the boards, a release over a button runs it
        // through keyPressed(-5) unless a drag was recorded.
        case DConsts.POINTER_RELEASED:
            switch (state) {
                case 10:{
                    
                    totalx = x1 - startx;
                   totaly = y1 - startY;
                   if (x1 > 0 && x1 < dia && y1 < m_pBaseApp.Sheight&&y1>m_pBaseApp.Sheight - 2*dia/3) {
                       touchidx =totalx/(dia/3);
                       touchidy =totaly/(dia/3);
                       totaltouchid = touchidy*3+touchidx;
                   }else if (x1 > (4*dia/3) && x1 < (4*dia/3)+dia/3 && y1 < m_pBaseApp.Sheight && y1 > m_pBaseApp.Sheight - dia/3) {
                       totaltouchid = 6;
                   }
                   joyStickX =0;
                   joyStickY = (2*dia/3);
                    }
                    break;
                case 12:
               startx = 50 - wid / 2;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (y1 > startY && y1 < startY + wid) {
                   if (x1 > startx && x1 < startx + wid) {
                       focusId = 0;
                       if (m_pBaseApp.drag_flag == false) {
                           keyPressed(-5);
                       }
                   } else if (x1 > startx + 4 * wid && x1 < startx + 5 * wid) {
                       focusId = 1;
                       if (m_pBaseApp.drag_flag == false) {
                           keyPressed(-5);
                       }
                   }
               }
                    break;
                case 17:
                if (level == DConsts.NO_OF_LEVELS) {
                   MAX_ID = 2;
                   startx = 50 + wid;
               } else {
                   MAX_ID = 3;
                   startx = 50 + wid / 2;
               }

               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   
                   focusId = (x1 - startx) / wid;
                   if (m_pBaseApp.drag_flag == false) {
                       keyPressed(-5);
                   }
               }
                    break;
                case 32:
                    MAX_ID = 4;
                    if (powerfocus) {
               wid = 30;
               startx = 65;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - 2 * wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   
                   powerfocusId = (x1 - startx) / wid;
                   // A release on a power slot uses that power at once, with no drag check.
                   keyPressed(-5);
                   
                   return;
               }
               }
               wid = 36;
               startx = 50;
               startY = (m_pBaseApp.Sheight / 2) + m_pBitmap[DConsts.IMAGE_GAME_BOARD].getHeight() / 2 - wid;
               if (x1 > startx && x1 < startx + MAX_ID * wid && y1 > startY && y1 < startY + wid) {
                   
                   focusId = (x1 - startx) / wid;
                   // Button 3 in the pause menu opens the power row. Tapping it again while the
                   // row is open sends the left key, which moves power focus back one slot.
                   if(focusId==3){
                       if(powerfocus)
                           keyPressed(-3);
                       else
                       keyPressed(-5);
                   }else{
                       powerfocus = false;
                       keyPressed(-5);
               }
                   
               }
                    break;
            }
        
        break;
        }
        // translate joystick cell into the matching key code
        if(phase != DConsts.POINTER_PRESSED &&state == 10){
           switch(totaltouchid){
               case 0:
                   keyPressed(49);
               break;
               case 1:
                   keyPressed(50);
               break;
               case 2:
                   keyPressed(51);
               break;
               case 3:
                   keyPressed(52);
               break;
               case 4:
                   keyPressed(56);
               break;
               case 5:
                   keyPressed(54);
               break;
               case 6:
               // Fire is sent only on release, so dragging across it does not fire.
               if(phase==DConsts.POINTER_RELEASED)
                   keyPressed(-5);
               break;
           }
        }
    }
    
    /**
     * Spends one stocked power, marks it in abilityUsed, resets its counter and starts its fly-in
     * icon; with no stock, nothing happens. Slots 0 to 2 use powerPurchased[slot], while slot 3,
     * the doubler, uses powerPurchased[DOUBLERPURCHASED] and powerCounter[4]. The power flag
     * itself is set when play resumes.
     */
    void usePower(int foc) {
        
        switch (foc) {
            case 0:
                if (m_pBaseApp.savedata.powerPurchased[foc] > 0) {
                    m_pBaseApp.savedata.powerPurchased[foc]--;
                    abilityUsed[0] = true;
                    powerCounter[0]=0;
                    updatePowerAnim(foc);
                }
                break;
            case 1:
               if (m_pBaseApp.savedata.powerPurchased[foc] > 0) {
                    m_pBaseApp.savedata.powerPurchased[foc]--;
                    abilityUsed[1] = true;
                    powerCounter[1]=0;
                    updatePowerAnim(foc);
                }
                break;
            case 2:
               if (m_pBaseApp.savedata.powerPurchased[foc] > 0) {
                    m_pBaseApp.savedata.powerPurchased[foc]--;
                    abilityUsed[2] = true;
                    powerCounter[2]=0;
                    updatePowerAnim(foc);
                }
                break;
            case 3:
               if (m_pBaseApp.savedata.powerPurchased[DConsts.DOUBLERPURCHASED] > 0) {
                    m_pBaseApp.savedata.powerPurchased[DConsts.DOUBLERPURCHASED]--;
                    abilityUsed[3] = true;
                    powerCounter[4]=0;
                    updatePowerAnim(foc);
                }
                break;
        }
    }

    /**
     * Starts an icon flying from its top-bar slot to its pause-row slot in ten steps. Power slot
     * foc uses frame foc, or foc+1 for slot 3, and top-bar slot 5-frame, so srcX = width -
     * 1.5*wid*(6-frame). With wid 20 on a 240-pixel screen, foc 0 goes from x 60 to x 80 at 2
     * pixels a step. At most four may run at once, since animate has four slots.
     */
    void updatePowerAnim(int foc){
        
        int startImgX = 50;
        int wid = m_pBitmap[DConsts.IMAGE_ICON].getWidth() / 6;
        int hgt = m_pBitmap[DConsts.IMAGE_ICON].getHeight();
        
        
        animate[animateCounter] = new powerAnim ();
        animate [animateCounter].destX = startImgX + 3 * wid / 2 * (foc + 1);
        animate [animateCounter].destY = m_pBaseApp.Sheight / 2 - hgt / 2;
        
        animate [animateCounter].srcX = m_pBaseApp.SCREEN_WIDTH - 3 * wid / 2 * (6 - ((foc < 3) ? foc : foc + 1));
        animate [animateCounter].srcY = 10;
        
        animate [animateCounter].incX = (animate [animateCounter].destX - animate [animateCounter].srcX)/10;
        animate [animateCounter].incY =  (animate [animateCounter].destY - animate [animateCounter].srcY)/10;
        
        animate [animateCounter].type = (foc < 3) ? foc : foc + 1;
        animateCounter++;
    }
    
    /**
     * Moves the camera. upviewTile limits how far the view may look up, in tiles (-1 on level 1),
     * and downviewTile is the bottom row. Nothing moves while the player is in state 10.
     * Horizontal moves happen only while the scroll is below scrollLimitX, and not while the
     * player is in state 27.
     */
    void updateView() {

        switch (level) {
            case 1:
                upviewTile = -1;
                downviewTile = (nrow);
                break;
            case 2:
                upviewTile = 0;
                downviewTile = (nrow);
                break;
            case 3:
                upviewTile = 0;
                downviewTile = (nrow);
                break;
            case 4:
                upviewTile = 0;
                downviewTile = (nrow);
                break;
            case 5:
                upviewTile = 0;
                downviewTile = (nrow);
                break;
        }
        if (m_pBaseApp.m_pGamePlayer.state == 10) {
            return;
        }

        if (scrollLimitX > Math.abs(x + viewControlX)) {
            if (viewBackWard) {

                // Looking back raises viewControlX by 7 per tick while the offset is under 7 tiles
                // (140 pixels) and the scroll is still negative.
                if ((Math.abs(viewControlX) < (7 * TW)) && (x + viewControlX) < 0 && m_pBaseApp.m_pGamePlayer.state != 27) {
                    viewControlX += RAMBO_SPEED;
                } else {

                    // Otherwise the offset is folded into the scroll. Each 7-pixel step moves
                    // viewControlX toward zero and moves x and ramboX back by the same amount, so
                    // x + viewControlX stays the same.
                    if (viewControlX < 0 && m_pBaseApp.m_pGamePlayer.state != 27) {
                        while (viewControlX < 0) {

                            viewControlX += RAMBO_SPEED;
                            x -= RAMBO_SPEED;
                            m_pBaseApp.m_pGamePlayer.ramboX -= RAMBO_SPEED;
                            if ((Math.abs(viewControlX) >= (7 * TW))) {
                                viewBackWard = false;
                            }
                        }
                    }

                }
            //////////////////////////////////////////
            } else {
                
                // Looking forward lowers viewControlX by 7 per tick while the player is more than
                // 60 pixels from the view's left edge.
                if (viewForWard && Math.abs(m_pBaseApp.m_pGamePlayer.ramboX + viewControlX) > (3 * TW) && m_pBaseApp.m_pGamePlayer.state != 27) {                	
                    viewControlX -= RAMBO_SPEED;
                }

            }

        }

        // Within two tiles of the top, the view starts looking up. When the player's feet are
        // within three tiles of the bottom, or six on touch devices, it starts looking down.
        if (m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGameThread.viewControlY <= (2 * TH)) {
            viewDownWard = false;
            viewUpWard = true;
        } else if (m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT + m_pBaseApp.m_pGameThread.viewControlY >= (m_pBaseApp.Sheight - (m_pBaseApp.isTouchDevice()?6 * TH:3*TH))) {

            viewDownWard = true;
            viewUpWard = false;

        }


        // A player below the screen with no vertical offset snaps the view. For ramboY 400 and a
        // height of 320, viewControlY becomes -240, putting the player at 160, mid-screen. row_Y
        // divides by TW, which equals TH.
        if (m_pBaseApp.m_pGamePlayer.ramboY > m_pBaseApp.Sheight && viewControlY == 0) {
            viewControlY = -(m_pBaseApp.m_pGamePlayer.ramboY - (m_pBaseApp.Sheight / 2));
            row_Y = (m_pBaseApp.m_pGamePlayer.ramboY + viewControlY) / TW;
        } else {
            row_Y = (m_pBaseApp.m_pGamePlayer.ramboY + viewControlY) / TW;
        }

        if (m_pBaseApp.m_pGamePlayer.state != 10) {
            if (viewUpWard) {
                // Looks up by one jump step per tick while the player is above row (half the
                // screen height minus JUMP_HEIGHT)/20 and the offset is still within upviewTile;
                // otherwise both look flags stop.
                if (row_Y < (((m_pBaseApp.Sheight / 2) - m_pBaseApp.m_pGamePlayer.JUMP_HEIGHT) / TH) && Math.abs(viewControlY - (2 * m_pBaseApp.m_pGamePlayer.JUMP_SPEED_Y)) / TH > upviewTile) {
                    viewControlY += m_pBaseApp.m_pGamePlayer.JUMP_SPEED_Y;
                } else {
                    viewDownWard = false;
                    viewUpWard = false;
                }
            }

            if (viewDownWard) {
                // Looks down while the player is below mid-screen (a tile higher on touch devices)
                // and the player's feet are above downviewTile; otherwise both flags stop.
                if (row_Y > (((m_pBaseApp.Sheight / 2)-(m_pBaseApp.isTouchDevice() ? TH:0)) / TH) && ((m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT) / TH) < downviewTile) {
                    viewControlY -= m_pBaseApp.m_pGamePlayer.JUMP_SPEED_Y;
                } else {
                    viewDownWard = false;
                    viewUpWard = false;
                }

            }
        }

    }

    /**
     * Drops every image the constructor loaded; the player images are handled by freeBitmaps and
     * loadBitmaps.
     */
    void releaseImages() {
        
        m_pBitmap[DConsts.IMAGE_TILED] = null;
        m_pBitmap[DConsts.IMAGE_GAMEBACK] = null;
        m_pBitmap[DConsts.IMAGE_GAMEBACK_2] = null;
        m_pBitmap[DConsts.IMAGE_ICON] = null;
        m_pBitmap[DConsts.IMAGE_BUTTON_RED] = null;
        m_pBitmap[DConsts.IMAGE_BUTTON_BROKEN] = null;
        m_pBitmap[DConsts.IMAGE_LOTUS] = null;
        m_pBitmap[DConsts.IMAGE_FIRE_BLAST] = null;
        m_pBitmap[DConsts.IMAGE_PENDULUM] = null;
        m_pBitmap[DConsts.IMAGE_FLY_BLUE] = null;
        m_pBitmap[DConsts.IMAGE_FLY_RED] = null;
        
        //Enemy
        m_pBitmap[DConsts.IMAGE_JELLY] = null;
        m_pBitmap[DConsts.IMAGE_ROLLER] = null;
        m_pBitmap[DConsts.IMAGE_RED_MONSTER] = null;
        m_pBitmap[DConsts.IMAGE_RED_MONSTER_FIRE] = null;
        m_pBitmap[DConsts.IMAGE_BLUE_MONSTER] = null;
        m_pBitmap[DConsts.IMAGE_BLUE_MONSTER_BACK] = null;
        m_pBitmap[DConsts.IMAGE_FISH] = null;
        m_pBitmap[DConsts.IMAGE_FISH_ATTACK] = null;
        //Enemy
        
        m_pBitmap[DConsts.IMAGE_SMALL_STAR] = null;
        m_pBitmap[DConsts.IMAGE_GAME_MENU] = null;
        m_pBitmap[DConsts.IMAGE_GAME_BOARD] = null;
        m_pBitmap[DConsts.IMAGE_TOUNGH] = null;
        m_pBitmap[DConsts.IMAGE_TOUNGH_TIP] = null;
        m_pBitmap[DConsts.IMAGE_TOUNGH_SHOOT] = null;
        m_pBitmap[DConsts.IMAGE_COIN] = null;
        m_pBitmap[DConsts.IMAGE_JOYSTICK] = null;
        m_pBitmap[DConsts.IMAGE_FINISH] = null;
      
        
    }

    /**
     * Parses a level resource of comma-separated numbers into gameArr and coinArr, row-major,
     * moving to the next row after col values and stopping after row rows. A value above 70 is a
     * tile with a coin: 75 becomes tile 5 with coinArr 1. The file must hold only digits and
     * commas, since any other byte joins the number and makes parseInt throw; every exception is
     * caught and logged, leaving the rest of the grid as init cleared it.
     */
    void readLevelData(String fname, int row, int col) {
        DataInputStream in;

        try {
            in = new DataInputStream(this.getClass().getResourceAsStream(fname));
            // The whole resource is read at once, using available() as its size; any text after
            // the last comma is never parsed.
            int size = in.available();
            byte byteIn[] = new byte[size];
            for (int i = 0; i < size; i++) {
                byteIn[i] = in.readByte();
            }
            in.close();
            int count = 0;
            String str = "";
            int i = 0, j = 0, Int;
            while (count < size) {
                // Byte 44 is a comma, which ends one number.
                if (byteIn[count] == 44) {
                    Int = Integer.parseInt(str);
                    if (Int > 70) {
                        Int -= 70;
                        coinArr[i][j] = 1;
                    } else {
                        coinArr[i][j] = 0;
                    }
                    gameArr[i][j] = Int;
                    str = "";
                    count++;
                    j++;
                    // After col values the column wraps to 0 and the next row begins.
                    if (j >= col) {
                        j = 0;
                        i++;
                    }
                    if (i >= row) {
                        break;
                    }
                } else {
                    str += (char)byteIn[count];
                    count++;
                }
            }

        } catch (Exception e) {
            
            System.out.println("Error in readMap()" + e.getClass());
        } finally {
            in = null;
            System.gc();
        }

    }
}
