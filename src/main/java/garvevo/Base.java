/*
 * Full-screen canvas that acts as the hub of the game: it holds the shared image array, the screen
 * metrics and a static state number, and sends painting, key and touch input by that state to the
 * splash, menu, form and game-thread objects it creates with itself as their owner. Once started,
 * run re-queues itself on the display's serial queue and repaints at most once every timeInterval
 * milliseconds unless the app is paused. Touch gestures run press, then drag, then release: press
 * moves the focus, drag sets drag_flag once the finger moves past a threshold, and release turns a
 * tap without drag into the -6 or -7 key through keyPressed before clearing drag_flag. Painting
 * also starts the music for the current state whenever sound is enabled and nothing is playing.
 */
package garvevo;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Base extends Canvas implements Runnable, CommandListener {

    /**
     * Owning MIDlet, used only to look up the Display.
     */
    Midlet midlet;
    public Display display;
    Thread gameThread;
    Player player;
    /**
     * Source for RandomLim.
     */
    public Random rand = new Random();
    private Command backCommand;
    Csplash m_pCsplash;
    GameRMS savedata;
    public Menu m_pMenu;
    DataForm m_pDataForm;
    GameThread m_pGameThread;
    LegendData m_pLegendData;
    GamePlayer m_pGamePlayer;
    Enemy m_pEnemy;
    /**
     * Seventeen slots indexed by the DConsts.IMG_* constants; the background, soft key and power
     * slots stay filled across releaseImages and loadImages calls.
     */
    Image m_pBaseBitmap[];
    Image aboutImg;
    /**
     * time2 is the time of the last repaint and time1 the latest check; run repaints only when
     * they differ by more than timeInterval.
     */
    long time1, time2;
    /**
     * Static, so every Base instance and every helper sees one current state; the number chooses
     * the branch in paint, keyPressed and all three pointer handlers.
     */
    public static int m_eState;
    public static int m_ePrevState;
    public static int m_eNextState;
    /**
     * Minimum gap in milliseconds between repaints; the constructor sets 75.
     */
    public int timeInterval;
    public int addX, addY, addXLim, differY, Sheight, Swidth, CFONT_HEIGHT;
    /**
     * diffY is 320 minus the screen height and diffX the screen width minus 320; grid hit tests
     * shift their top edge by -diffY/2.
     */
    public int rectWidth = 0, diffY, diffX, DIFFERENCE_SCREEN;
    /**
     * i and j are fields, not locals, because fillTransperantRect uses them as its loop counters.
     */
    int SCREEN_WIDTH, SCREEN_HEIGHT, LOOP_WID, i, j;
    /**
     * press_y is the reference point for drag scrolling in states 7 and 9 and moves each time a
     * scroll step fires.
     */
    int press_x, press_y, track_no, err_code, upviewTile, viewControlY, downviewTile;
    int row_Y;
    /**
     * drag_flag is set by pointerDragged once a gesture moves past its threshold and cleared at
     * the end of every pointerReleased; while set, release does not select. soundPlaying stops
     * sound_play from creating a second player.
     */
    boolean soundPlaying, bSound, touch_enabled, isMoved, keyPressChk, penDown, viewDownWard,
            viewUpWard, appPaused, drag_flag;
    /**
     * pointerpress_x/y is the drag reference and moves as drag thresholds are crossed; pDown_x/y
     * keep the press point unchanged for the joystick release.
     */
    int pointerpress_x, pointerpress_y, pDown_x, pDown_y;
    /**
     * Frame counters for loadingAnimation: showLoadImg cycles 1 to 7 and drives the dots, and
     * showLoadImg_path cycles 0 to 3.
     */
    int showLoadImg, showLoadImg_path;

    /**
     * Full-screen mode is set before Initialize, which reads getWidth and getHeight into Swidth
     * and Sheight. Initialize switches to state 0 again, so both the current and the previous
     * state start at 0.
     */
    Base(Midlet mid) {
        m_pBaseBitmap = new Image[17];
        midlet = mid;
        display = Display.getDisplay(midlet);
        time1 = System.currentTimeMillis();
        time2 = time1;
        timeInterval = 75;
        switchState(0);
        setFullScreenMode(true);
        Initialize();
    }

    /**
     * Centres the background image; when the image is larger than the screen the offset goes
     * negative and the overflow is cut equally on both sides, e.g. a 320-high image on a 400-high
     * screen is drawn at y = 40 and at y = -20 on a 280-high one.
     */
    void drawBackGround(Graphics g) {
       g.drawImage(m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND], (Swidth-m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getWidth())/2,
                (Sheight-m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getHeight())/2 ,0);
    }
    /**
     * Sound prompt painted in state 1: a yellow BOX_W by BOX_H box centred on screen, a black
     * outline inset by one pixel with a fixed 117 by 47 size, the question centred inside it, and
     * YES and NO soft keys that pointerReleased maps to -5 and -7.
     */
    void drawSoundBox(Graphics g) {
        drawBackGround(g);
        g.setColor(0xff, 0xff, 0);
        g.fillRect((Swidth - DConsts.BOX_W) / 2, (Sheight - DConsts.BOX_H) / 2, DConsts.BOX_W, DConsts.BOX_H);
        g.setColor(0,0,0);
        g.drawRect((Swidth-DConsts.BOX_W)/2+1, (Sheight-DConsts.BOX_H)/2+1, 117, 47);
        SFont.drawString(g, "Enable Sound ?",
                (Swidth - SFont.stringWidth("Enable Sound ?", CFONT_HEIGHT))/2,
                (Sheight - DConsts.BOX_H)/2 + (DConsts.BOX_H-CFONT_HEIGHT) / 2, 0, CFONT_HEIGHT, 5);
        drawSoftKey(g, "YES", "NO");
    }

    /**
     * Exit prompt painted in state 6; its Yes and No soft keys are hit-tested in pointerReleased
     * as -5 and -7.
     */
    void drawExit(Graphics g) {
        drawBackGround(g);
        SFont.drawString(g, "DO YOU WANT TO EXIT?",
                (Swidth - SFont.stringWidth("DO YOU WANT TO EXIT?", CFONT_HEIGHT)) / 2,
                (Sheight - CFONT_HEIGHT) / 2, 0, CFONT_HEIGHT, 5);
        drawSoftKey(g, "Yes", "No");
    }

    /**
     * Screen metrics are filled in before loadImages and before the helper objects are built with
     * this, so each helper is constructed after Swidth, Sheight and the diff values are set. Saved
     * settings are read from the record store before the font is set up.
     */
    void Initialize() {
        touch_enabled = false;
        appPaused = false;
        switchState(0);
        m_ePrevState = 0;
        m_eNextState = 1;
        track_no = 0;
        Sheight = getHeight();
        Swidth = getWidth();
        DIFFERENCE_SCREEN = 320;
        SCREEN_WIDTH = 240;
        SCREEN_HEIGHT = 400;
        LOOP_WID = 10;
        CFONT_HEIGHT = 12;
        // On a 400-high screen diffY is 320 - 400 = -80, so the grid hit tests, which subtract
        // diffY / 2, move their top edge down by 40.
        diffY = DIFFERENCE_SCREEN - Sheight;
        diffX = Swidth - 320;
        loadImages();
        m_pEnemy = new Enemy(this);
        m_pGamePlayer = new GamePlayer(this);
        m_pGameThread = new GameThread(this);
        m_pLegendData = new LegendData(this);
        m_pCsplash = new Csplash(this);
        m_pMenu = new Menu(this);
        m_pDataForm = new DataForm(this);
        savedata = new GameRMS();
        savedata.readParamsFromDB();
        SFont.initFont();
        // differY is half the height beyond 320: a 400-high screen gives (400 - 320) / 2 = 40.
        differY = Sheight - 320;
        differY /= 2;
        // A device that reports both press and motion events gets a Back command, which
        // commandAction turns into key -7; pointerPressed also sets touch_enabled on the first
        // real touch.
        touch_enabled = isTouchDevice();
        if (touch_enabled) {

            backCommand = new Command("Back", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }

    }

    void loadImages() {
        try {
            m_pBaseBitmap[DConsts.IMG_SPLASH]= 
                    Image.createImage("/splashScreen.jpg");
            // The background, soft key and power slots are loaded only when empty, so they stay
            // loaded across calls; releaseImages never clears them, and the background and soft
            // keys depend on them.
            if(m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND]==null)
                m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND] = Image.createImage("/menuback1.jpg");
            m_pBaseBitmap[DConsts.IMG_MENUBARGRID] = Image.createImage("/levelselect.png");
            m_pBaseBitmap[DConsts.IMG_MENUBAR_LOCK] = Image.createImage("/lock.png");
            if(m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON]==null)
                m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON] = Image.createImage("/button.png");
            m_pBaseBitmap[DConsts.IMG_MENU_NEW] = Image.createImage("/menu_option.png");
            m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY] =
                    Image.createImage("/play0.png");
            m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION] =
                    Image.createImage("/bt0.png");
            m_pBaseBitmap[DConsts.IMG_SPLASH_MENU] =
                    Image.createImage("/menu0.png");
            m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT] =
                    Image.createImage("/close0.png");
            if(m_pBaseBitmap[DConsts.IMG_MENU_POWER]==null)
                m_pBaseBitmap[DConsts.IMG_MENU_POWER] = Image.createImage("/powers.png");
            m_pBaseBitmap[DConsts.IMG_MENU_BOX]=
                    Image.createImage("/ability_box.png");
            m_pBaseBitmap[DConsts.IMG_FONT_BROWN_17] =
                    Image.createImage("/font_240x320.png");
            m_pBaseBitmap[DConsts.IMG_MENU_SOUND_OFF] =
                    Image.createImage("/sound_off.png");
        } catch (IOException ex) {
        }
    }

    /**
     * Stores the press point three times: pointerpress_x/y as the moving drag reference, press_y
     * for form scrolling and pDown_x/y as the fixed start of a joystick gesture. Presses only move
     * the focus and set penDown; selection happens on release.
     */
    public void pointerPressed(int x, int y) {
        touch_enabled = true;
        pointerpress_x = x;
        pointerpress_y = y;
        press_y = y;
        pDown_x = x;
        pDown_y = y;
        int startFocus, totalY, totalX, x1, y1, wid, hgt, touchFocusId = 0;
        switch (m_eState) {

            case 3:
            case 5:
            case 13: {
                // Grid origin for states 3, 5 and 13: 20 pixels left of START_GRID_WIDTH and, on a
                // 400-high screen, START_GRID_HEIGHT + 40 - 8.
                startFocus = m_pMenu.START_GRID_WIDTH - 20;
                y1 = m_pMenu.START_GRID_HEIGHT - diffY / 2 - 8;
                // The grid height is MAX_MENU_NUM / gridColumn rows rounded up, e.g. 7 items in 3
                // columns give 2 + 1 = 3 rows; x must lie inside gridColumn cells.
                if (y > y1
                        && y < y1 + (m_pMenu.MAX_MENU_NUM / m_pMenu.gridColumn
                        + ((m_pMenu.MAX_MENU_NUM % m_pMenu.gridColumn) == 0 ? 0 : 1)) * m_pMenu.MENU_GRID_HEIGHT
                        && x > startFocus && x < startFocus + m_pMenu.gridColumn * m_pMenu.MENU_GRID_WIDTH) {
                    totalY = y - y1;
                    totalX = x - startFocus;
                    int touchFocusIdY = totalY / m_pMenu.MENU_GRID_HEIGHT;
                    int touchFocusIdX = 0;

                    if ((totalX / m_pMenu.MENU_GRID_WIDTH) < m_pMenu.gridColumn) {
                        touchFocusIdX = totalX / m_pMenu.MENU_GRID_WIDTH;
                    }
                    // Cell id is row times columns plus column: with 3 columns, cells 60 by 60,
                    // and a touch 130 right and 70 below the origin, the column is 2, the row is 1
                    // and the id is 1 * 3 + 2 = 5.
                    touchFocusId = touchFocusIdY * m_pMenu.gridColumn + touchFocusIdX;
                    // startFocusId is added so the focus refers to the whole list; a cell whose
                    // shifted id reaches MAX_MENU_NUM is ignored.
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM
                            && (touchFocusId + m_pMenu.startFocusId) < m_pMenu.MAX_MENU_NUM) {
                        penDown = true;
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                    }
                    break;
                }
            }
            break;
            case 11:
                 {
                // Three stacked buttons centred on x = SCREEN_WIDTH (240), not on Swidth: the top
                // one is half as wide as the play image and as high as it, and the two below each
                // have the height of the option image. Focus ids run 0, 1, 2 from top to bottom.
                // The same geometry is repeated in pointerDragged and pointerReleased and must be
                // kept in step with them.
                x1 = SCREEN_WIDTH - (m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2);
                y1 = (Sheight / 2) - 8;
                wid = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2;
                hgt = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getHeight();
                if (x >= x1 && x <= x1 + wid && y >= y1 && y <= y1 + hgt) {
                    penDown = true;
                    m_pMenu.m_nFocusId = 0;
                    break;
                } else if (x >= x1 + wid / 2 - m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getWidth() / 2 && x <= x1 + wid) {
                    if (y >= y1 + hgt && y <= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        penDown = true;
                        m_pMenu.m_nFocusId = 1;
                        break;
                    } else if (y >= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()
                            && y <= y1 + hgt + 2 * m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        penDown = true;
                        m_pMenu.m_nFocusId = 2;
                        break;
                    }
                }
            }
            break;
            case 15:
                // The bottom-right 45 by 50 corner is the area pointerReleased treats as key -7;
                // touching it puts the joystick at a fixed position derived from dia instead of
                // following the finger.
                if (x >= Swidth - 45 && x <= Swidth && y >= Sheight - 50 && y <= Sheight) {
                    m_pGameThread.joyStickX = 2 * m_pGameThread.dia - 13;
                    m_pGameThread.joyStickY = m_pGameThread.dia / 3;
                }
                else{
                    // The last argument tells UpdateJoyStick the phase of the touch: press, drag
                    // or release. The release passes the original press point so the whole
                    // gesture is known.
                    m_pGameThread.UpdateJoyStick(x, y, x, y, DConsts.POINTER_PRESSED);
                }

                break;

            case 20:
            case 30:
            case 31: {
                // List hit area for states 20, 30 and 31: 165 pixels wide starting 85 right of
                // menurectStartX, 10 below the list top, with rows MENU_HEIGHT tall and the last
                // 15 pixels excluded. With MENU_HEIGHT 30 a touch 65 below the top selects row 2.
                int MenuHgt = m_pMenu.MENU_HEIGHT;
                y1 = m_pMenu.START_HEIGHT + m_pMenu.MENU_START_Y + 10;
                x1 = (m_pMenu.menurectStartX + 85);
                if (x >= x1 && x <= x1 + 90 + 75 && y >= y1
                        && y <= y1 + (MenuHgt) * m_pMenu.MAX_MENU_NUM - 15) {
                    totalY = y - y1;
                    touchFocusId = totalY / MenuHgt;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM && drag_flag == false) {
                        penDown = true;
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                    }
                }

                break;
            }
            case 26: {
                // State 26 uses a 200-wide area starting at menurectStartX with no top offset.
                y1 = m_pMenu.START_HEIGHT + m_pMenu.MENU_START_Y;
                x1 = m_pMenu.menurectStartX;
                int MenuHgt = m_pMenu.MENU_HEIGHT;
                if (x >= x1 && x <= x1 + 200 && y > y1 && y < y1 + MenuHgt * m_pMenu.MAX_MENU_NUM) {
                    totalY = y - y1;
                    touchFocusId = totalY / MenuHgt;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM && drag_flag == false) {
                        penDown = true;
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                    }
                }
            }
            break;
        }
    }

    /**
     * Tracks a gesture already started by pointerPressed. Thresholds are measured from
     * pointerpress_x/y, which moves each time one is crossed, so a long drag fires once per
     * threshold distance rather than once in total.
     */
    public void pointerDragged(int x, int y) {
        int startFocus, totalY, touchFocusId, totalX, wid, hgt, x1, y1, touchFocusIdX = 0;
        switch (m_eState) {
            case 3:
            case 5:
            case 13: {
                startFocus = m_pMenu.START_GRID_WIDTH - 20;
                y1 = m_pMenu.START_GRID_HEIGHT - diffY / 2 - 8;
                if (y > y1 && y < y1 + (m_pMenu.MAX_MENU_NUM / m_pMenu.gridColumn
                        + ((m_pMenu.MAX_MENU_NUM % m_pMenu.gridColumn) == 0 ? 0 : 1)) * m_pMenu.MENU_GRID_HEIGHT
                        && x > startFocus && x < startFocus + m_pMenu.gridColumn * m_pMenu.MENU_GRID_WIDTH) {
                    totalY = y - y1;
                    totalX = x - startFocus;
                    int touchFocusIdY = totalY / m_pMenu.MENU_GRID_HEIGHT;
                    if ((totalX / m_pMenu.MENU_GRID_WIDTH) < m_pMenu.gridColumn) {
                        touchFocusIdX = totalX / m_pMenu.MENU_GRID_WIDTH;
                    }
                    touchFocusId = touchFocusIdY * m_pMenu.gridColumn + touchFocusIdX;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM
                            && touchFocusId + m_pMenu.startFocusId < (m_eState == 13 ? 5 : 6)) {
                        penDown = true;
                        // The focus follows the finger at once, but the gesture counts as a drag,
                        // which cancels the tap on release, only after moving more than 15 pixels
                        // on either axis.
                        if (Math.abs(pointerpress_x - x) > 15 || Math.abs(pointerpress_y - y) > 15) {
                            drag_flag = true;
                            pointerpress_x = x;
                            pointerpress_y = y;
                        }
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;

                    }
                    break;
                }
            }
            break;

            case 11: {
                x1 = SCREEN_WIDTH - (m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2);
                y1 = (Sheight / 2) - 8;
                wid = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2;
                hgt = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getHeight();
                if (x >= x1 && x <= x1 + wid && y >= y1 && y <= y1 + hgt) {
                    m_pMenu.m_nFocusId = 0;
                    // On the three buttons only vertical movement over 20 pixels counts as a drag.
                    if (Math.abs(pointerpress_y - y) > 20) {
                        pointerpress_y = y;
                        drag_flag = true;
                    }
                    break;
                } else if (x >= x1 + wid / 2 - m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getWidth() / 2 && x <= x1 + wid) {
                    if (y >= y1 + hgt && y <= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        m_pMenu.m_nFocusId = 1;
                        if (Math.abs(pointerpress_y - y) > 20) {
                            pointerpress_y = y;
                            drag_flag = true;
                        }
                        break;
                    } else if (y >= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()
                            && y <= y1 + hgt + 2 * m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        m_pMenu.m_nFocusId = 2;
                        if (Math.abs(pointerpress_y - y) > 20) {
                            pointerpress_y = y;
                            drag_flag = true;
                        }
                    }
                }
            }
            break;
            case 20:
            case 26:
            case 30:
            case 31:
            {
                // Drag scrolling uses fixed row sizes, 30 or 25 in state 26, not
                // m_pMenu.MENU_HEIGHT.
                int MenuHgt = 30;
                if (m_eState == 26) {
                    MenuHgt = 25;
                } else {
                    // drags left of the list area are ignored
                    if (x < 130) {
                        return;
                    }
                }

                // Moving the finger up by more than one row steps the focus up with -1 while it is
                // above 0; moving down steps it with -2 while it is below MAX_ID - 1. E.g. from a
                // reference y of 200 with rows of 30, a move to 165 steps once and makes 165 the
                // new reference.
                if (y < pointerpress_y) {
                    if (Math.abs(pointerpress_y - y) > MenuHgt && m_pMenu.m_nFocusId > 0) {
                        penDown = true;
                        m_pMenu.handleMenu(-1);
                        pointerpress_y = y;
                        drag_flag = true;
                    }
                } else if (y > pointerpress_y) {
                    if (Math.abs(y - pointerpress_y) > MenuHgt && m_pMenu.m_nFocusId < m_pMenu.MAX_ID - 1) {
                        penDown = true;
                        m_pMenu.handleMenu(-2);
                        pointerpress_y = y;
                        drag_flag = true;
                    }
                }
            }
            break;
            case 15:
    
            if (x >= Swidth - 45 && x <= Swidth && y >= Sheight - 50 && y <= Sheight) {
                    drag_flag = true;
                    m_pGameThread.joyStickX = 2 * m_pGameThread.dia - 13;
                    m_pGameThread.joyStickY = m_pGameThread.dia / 3;
              }else{ 
                    // pointerpress_x/y is never moved in state 15, so UpdateJoyStick always
                    // receives the current point together with the original press point.
                    m_pGameThread.UpdateJoyStick(x, y, pointerpress_x, pointerpress_y, DConsts.POINTER_DRAG);
             }
                break;
            case 7:
            case 9: {
                // Form scrolling in states 7 and 9: a finger moving up more than 20 pixels sends
                // -2 to the form and a finger moving down sends -1, each time resetting press_y.
                if (y < press_y) {
                    if (Math.abs(press_y - y) > 20) {
                        m_pDataForm.keyReleased(-2);
                        press_y = y;
                    }
                } else if (y > press_y) {
                    if (Math.abs(y - press_y) > 20) {
                        m_pDataForm.keyReleased(-1);
                        press_y = y;
                    }
                }
            }
            break;

        }
    }

    /**
     * penDown is cleared before any branch, and drag_flag only at the end, so every branch still
     * sees whether this gesture was a drag. Soft-key areas are tested with a fixed 79 by 27 size,
     * not the size of the button image that drawSoftKey draws.
     */
    public void pointerReleased(int x, int y) {
        int startFocus, totalY, x1, y1, wid, hgt, touchFocusId, totalX, S_KEY_H = 27, S_KEY_W = 79, touchFocusIdX = 0;
        penDown = false;
        switch (m_eState) {
            case 1:
            case 6:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25: {
                // A release on the bottom strip: the left key (-5) is accepted only in states 1, 6
                // and 21, while the right key (-7) is accepted in all seven states.
                if (y >= Sheight - S_KEY_H && y <= Sheight) {
                    if (x >= 0 && x <= S_KEY_W && m_eState != 24
                            && m_eState != 25 && m_eState != 22
                            && m_eState != 23) {
                        m_pDataForm.keyReleased(-5);
                        break;
                    }
                    if (x >= Swidth - S_KEY_W && x <= Swidth) {
                        m_pDataForm.keyReleased(-7);
                    }
                }
                break;
            }
            case 7:
            case 9:
            case 14:
            case 16: {
                // States 7, 9, 14 and 16 offer only the right soft key.
                if (y >= Sheight - S_KEY_H && y <= Sheight && x >= Swidth - S_KEY_W && x <= Swidth) {
                    m_pDataForm.keyReleased(-7);
                    break;
                }
            }
            break;

            case 2:
                // In state 2 a release anywhere acts as the select key.
                keyPressed(-6);
                break;

            case 11: {
                x1 = SCREEN_WIDTH - (m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2);
                y1 = (Sheight / 2) - 8;
                wid = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth() / 2;
                hgt = m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getHeight();

                // The same three-button layout as in pointerPressed; the touched button gets the
                // focus and, if the gesture was not a drag, -6 selects it.
                if (x >= x1 && x <= x1 + wid && y >= y1 && y <= y1 + hgt) {
                    m_pMenu.m_nFocusId = 0;
                    if (!drag_flag) {
                        keyPressed(-6);
                    }
                    break;
                } else if (x >= x1 + wid / 2 - m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getWidth() / 2 && x <= x1 + wid) {
                    if (y >= y1 + hgt && y <= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        m_pMenu.m_nFocusId = 1;
                        if (!drag_flag) {
                            keyPressed(-6);
                        }
                        break;
                    } else if (y >= y1 + hgt + m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()
                            && y <= y1 + hgt + 2 * m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()) {
                        m_pMenu.m_nFocusId = 2;
                        if (!drag_flag) {
                            keyPressed(-6);
                        }
                    }
                }
            }
            break;
            case 3:
            case 5:
            case 13: {
                startFocus = m_pMenu.START_GRID_WIDTH - 20;
                y1 = m_pMenu.START_GRID_HEIGHT - diffY / 2 - 8;
                if (y > y1 && y < y1 + (m_pMenu.MAX_MENU_NUM / m_pMenu.gridColumn
                        + ((m_pMenu.MAX_MENU_NUM % m_pMenu.gridColumn) == 0 ? 0 : 1)) * m_pMenu.MENU_GRID_HEIGHT
                        && x > startFocus && x < startFocus + m_pMenu.gridColumn * m_pMenu.MENU_GRID_WIDTH) {
                    totalY = y - y1;
                    totalX = x - startFocus;
                    int touchFocusIdY = totalY / m_pMenu.MENU_GRID_HEIGHT;
                    if ((totalX / m_pMenu.MENU_GRID_WIDTH) < m_pMenu.gridColumn) {
                        touchFocusIdX = totalX / m_pMenu.MENU_GRID_WIDTH;
                    }
                    touchFocusId = touchFocusIdY * m_pMenu.gridColumn + touchFocusIdX;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM
                            && touchFocusId + m_pMenu.startFocusId < (m_eState == 13 ? 5 : 6)) {
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                        if (!drag_flag) {
                            keyPressed(-6);
                        }
                    }
                    break;
                }
                // Outside the grid, a release on the right soft key goes back with -7.
                if (y >= Sheight - S_KEY_H && y <= Sheight && x >= Swidth - S_KEY_W && x <= Swidth) {
                    keyPressed(-7);
                }
            }
            break;

            case 15:
                if (x >= Swidth - 45 && x <= Swidth && y >= Sheight - 50 && y <= Sheight) {
                    keyPressed(-7);
                } else {
                    // The joystick release passes the fixed press point first and the release
                    // point second.
                    m_pGameThread.UpdateJoyStick(pDown_x, pDown_y, x, y, DConsts.POINTER_RELEASED);
                }
                break;
            case 20:
            case 30:
            case 31: {
                y1 = m_pMenu.START_HEIGHT + m_pMenu.MENU_START_Y + 10;
                x1 = (m_pMenu.menurectStartX + 85);
                int MenuHgt = m_pMenu.MENU_HEIGHT;
                if (x >= x1 && x <= x1 + 90 + 75 && y >= y1
                        && y <= y1 + (MenuHgt) * m_pMenu.MAX_MENU_NUM - 15) {
                    totalY = y - y1;
                    touchFocusId = totalY / MenuHgt;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM && drag_flag == false) {
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                        // Selection here also needs drag_flag to be false, checked in the
                        // condition just above.
                        keyPressed(-6);
                    }
                    break;
                }
                if (y >= Sheight - S_KEY_H && y <= Sheight && x >= Swidth - S_KEY_W && x <= Swidth) {
                    keyPressed(-7);
                }
            }
            break;
            case 26: {
                y1 = m_pMenu.START_HEIGHT + m_pMenu.MENU_START_Y;
                x1 = m_pMenu.menurectStartX;
                int MenuHgt = m_pMenu.MENU_HEIGHT;
                if (x >= x1 && x <= x1 + 200 && y > y1 && y < y1 + MenuHgt * m_pMenu.MAX_MENU_NUM) {
                    totalY = y - y1;
                    touchFocusId = totalY / MenuHgt;
                    if (touchFocusId >= 0 && touchFocusId < m_pMenu.MAX_MENU_NUM && drag_flag == false) {
                        m_pMenu.m_nFocusId = touchFocusId + m_pMenu.startFocusId;
                        if (!drag_flag) {
                            keyPressed(-6);
                        }
                    }
                    break;
                }
                if (y >= Sheight - S_KEY_H && y <= Sheight && x >= Swidth - S_KEY_W && x <= Swidth) {
                    // In state 26 the right soft key goes straight to the form instead of through
                    // keyPressed, so it skips the key adapter and the state dispatch.
                    m_pDataForm.keyReleased(-7);
                }
            }
            break;



        }

        // Clearing the flag makes the next gesture start as a tap.
        drag_flag = false;
    }

    /**
     * Returns a value from lowLim to uprLim - 1: nextInt gives 0 to uprLim - 1, the modulo folds
     * it below uprLim - lowLim, and lowLim is added. For 3 and 10 a draw of 8 gives 8 % 7 = 1 and
     * then 4. uprLim must be positive for nextInt and must differ from lowLim or the modulo
     * divides by zero.
     */
    int RandomLim(int lowLim, int uprLim) {
        int randNo = rand.nextInt(uprLim);
        randNo = randNo % ((uprLim) - lowLim);
        randNo = randNo + lowLim;
        return (randNo);
    }

    /**
     * Clears every slot except the background, soft key and power images, which the drawing code
     * still needs and which loadImages loads only when empty; aboutImg is reloaded on demand by
     * paint in state 9.
     */
    void releaseImages() {
        m_pBaseBitmap[DConsts.IMG_SPLASH] = null;
        m_pBaseBitmap[DConsts.IMG_MENUBARGRID] = null;
        m_pBaseBitmap[DConsts.IMG_MENUBAR_LOCK] = null;
        m_pBaseBitmap[DConsts.IMG_MENU_NEW] = null;
        m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY] = null;
        m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION] = null;
        m_pBaseBitmap[DConsts.IMG_SPLASH_MENU] = null;
        m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT] = null;
        m_pBaseBitmap[DConsts.IMG_MENU_BOX] = null;
        m_pBaseBitmap[DConsts.IMG_FONT_BROWN_17] = null;
        m_pBaseBitmap[DConsts.IMG_MENU_SOUND_OFF] = null;
        aboutImg = null;


    }

    /**
     * Settings are saved before anything is released. Afterwards the helper references are null,
     * so none of the state handlers that dereference them may run again.
     */
    void Shutdown() {
        savedata.saveParamsToDB();
        releaseImages();
        m_pGameThread.releaseImages();
        m_pGameThread.destGameThread();
        m_pEnemy = null;
        m_pGamePlayer = null;
        m_pGameThread = null;
        m_pLegendData = null;
        savedata = null;
        m_pCsplash = null;
        m_pMenu = null;
        m_pDataForm = null;
        System.gc();
    }

    /**
     * Plays at most one track at a time, and only when sound is enabled. paint passes the state
     * number as trackNo, so state 15 loops the gameplay tune forever, 12 and 17 play their tunes
     * with setLoopCount(1), and any other state loops the welcome tune.
     */
    public void sound_play(int trackNo) {
        if (bSound) {
            if (soundPlaying) {
                return;
            }
            switch (trackNo) {
                case 15: {
                    try {
                        player = Manager.createPlayer(
                                new DataInputStream(
                                this.getClass().getResourceAsStream(
                                "/GamePlay.mid")),
                                "audio/midi");
                        player.setLoopCount(-1);
                    } catch (IOException e) {
                    } catch (MediaException es) {
                    }

                }
                break;




                case 12: {
                    try {
                        player = Manager.createPlayer(
                                new DataInputStream(
                                this.getClass().getResourceAsStream(
                                "/Game Over.mid")),
                                "audio/midi");
                        player.setLoopCount(1);
                    } catch (IOException e) {
                    } catch (MediaException es) {
                    }

                }
                break;



                case 17: {
                    try {
                        player = Manager.createPlayer(
                                new DataInputStream(
                                this.getClass().getResourceAsStream(
                                "/levelcomplete.mid")),
                                "audio/midi");
                        player.setLoopCount(1);
                    } catch (IOException e) {
                    } catch (MediaException es) {
                    }
                }
                break;

                default: {
                    try {
                        player = Manager.createPlayer(
                                new DataInputStream(
                                this.getClass().getResourceAsStream(
                                "/welcome.mid")),
                                "audio/midi");
                        player.setLoopCount(-1);
                    } catch (IOException e) {
                    } catch (MediaException es) {
                    }

                }
                break;
            }
            // The 750 ms sleep runs on the caller's thread, which from paint holds up painting. If
            // start fails the player is closed and dropped and soundPlaying stays false, so the
            // next paint tries again.
            try {
                if (player != null) {
                    Thread.sleep(750);
                    player.start();
                    soundPlaying = true;
                }
            } catch (InterruptedException ex) {
            } catch (MediaException ex) {
                player.close();
                player = null;
            }
        }
    }

    /**
     * Stops only a player that is playing; soundPlaying is cleared right after stop, so a
     * MediaException from stop leaves the flag set, while one from deallocate or close leaves it
     * cleared with the player still referenced.
     */
    public void sound_stop() {
        if (player != null && bSound) {
            if (soundPlaying) {
                try {
                    player.stop();
                    soundPlaying = false;
                    player.deallocate();
                    player.close();
                    player = null;
                } catch (MediaException ex) {
                }
            }
        }
    }

    void updateView() {
    }

    /**
     * Draws the width by height region starting at (srcX, srcY) of the image at (x, y): the clip
     * limits drawing to the target rectangle and the image is shifted left and up by the source
     * offset. With srcX 32 and x 100 the image is drawn at 68, so its column 32 lands at 100. The
     * clip is then reset to the whole canvas.
     */
    public void clipImage(Graphics g, int x, int y, Image image, int srcX, int srcY, int width, int height) {
        try {
            g.setClip(x, y, width, height);
            g.drawImage(image, x - srcX, y - srcY, 0);
            g.setClip(0, 0, getWidth(), getHeight());
        } catch (Exception e) {
        }
    }

    /**
     * Same idea for a sheet of equal frames: frame (frameX, frameY) of size width by height is
     * shown at (xPos, yPos). With width 20 and frameX 3 the sheet is drawn at xPos - 60.
     */
    public void cropBitmap(Graphics g, Image paramImage, int width, int height, int xPos, int yPos, int frameX, int frameY) {
        try {
            g.setClip(xPos, yPos, width, height);
            g.drawImage(paramImage, xPos - frameX * width, yPos - frameY * height, 0);
            g.setClip(0, 0, getWidth(), getHeight());
        } catch (Exception e) {
        }
    }

    /**
     * Both keys use the size of the soft key button image; a null label leaves out that side, and
     * each label is centred in its button.
     */
    void drawSoftKey(Graphics g, String pLeft, String pRight) {
        int S_KEY_H = m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON].getHeight();
        int S_KEY_W = m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON].getWidth();
        if (pLeft != null) {
            g.drawImage(m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON],
                    0,
                    Sheight - m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON].getHeight(), 0);
            SFont.drawString(g, pLeft,
                    (S_KEY_W - SFont.stringWidth(pLeft, CFONT_HEIGHT)) / 2,
                    Sheight - S_KEY_H + (S_KEY_H - CFONT_HEIGHT) / 2,
                    0, CFONT_HEIGHT, 5);
        }
        if (pRight != null) {
            g.drawImage(m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON],
                    Swidth - S_KEY_W,
                    Sheight - m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON].getHeight(), 0);
            SFont.drawString(g, pRight,
                    Swidth - S_KEY_W + (S_KEY_W - SFont.stringWidth(pRight, CFONT_HEIGHT)) / 2,
                    Sheight - S_KEY_H + (S_KEY_H - CFONT_HEIGHT) / 2,
                    0, CFONT_HEIGHT, 5);
        }
    }

    public boolean isTouchDevice() {
        if (hasPointerEvents() && hasPointerMotionEvents()) {
            return true;
        } else {
            return false;

        }
    }

    /**
     * Every key code, including the -6 and -7 that the pointer handlers and the Back command send,
     * first goes through the KeyCodeAdapter when one is available. States not listed, such as 14,
     * 16, 20, 21 and 22, ignore keys; form states receive the press as keyReleased.
     */
    public void keyPressed(int keyCode) {
        KeyCodeAdapter ka = KeyCodeAdapter.getInstance(this);
        if (ka != null) {
            keyCode = ka.adoptKeyCode(keyCode);
        }
        switch (m_eState) {

            case 3:
            case 5:
            case 11:
            case 12:
            case 13:
            case 26:
            case 30:
            case 31: {
                m_pMenu.handleMenu(keyCode);
            }
            break;
            case 0:
            case 1:
            case 2:
            case 6:
            case 7:
            case 9:
            case 23:
            case 24:
            case 25: {
                m_pDataForm.keyReleased(keyCode);
            }
            break;
            case 15: {
                m_pGameThread.keyPressed(keyCode);
            }
            break;
        }
    }

    public void keyReleased(int keyCode) {
        if (m_eState == 10) {
        }
    }

    /**
     * The state number chooses what to draw. Painting any menu state drops the splash object and
     * its logo.
     */
    public void paint(Graphics g) {
        switch (m_eState) {
            case 0:
            case 2: {
                m_pCsplash.Draw(g);
            }
            break;
            case 1:
            {
                drawSoundBox(g);
            }
            break;
            case 3:
            case 5:
            case 11:
            case 13:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 30:
            case 31: {
                if (m_pMenu != null) {
                    m_pMenu.Draw(g);
                }

                if (m_pCsplash != null) {
                    m_pCsplash.logo = null;
                    m_pCsplash = null;
                }
            }
            break;
            case 7:
            {
                drawBackGround(g);
                m_pDataForm.paint(g);
            }
            break;
            case 6: {
                drawExit(g);
            }
            break;
            case 15: {
            
                    // The game advances only here, once per repaint, so its pace follows run's
                    // repaint interval.
                    m_pGameThread.update();
                    m_pGameThread.paint(g);
            }
            break;
            case 14: {
                loadingAnimation(g);
            }
            break;
            case 16: {
                loadingAnimation(g);
                // State 16 shows the loading screen and asks the game thread to load its bitmaps
                // on every repaint.
                m_pGameThread.loadBitmaps();
            }
            break;
            case 9: {
                drawBackGround(g);
                // The about image is loaded the first time state 9 is painted and kept until
                // releaseImages.
                if(aboutImg==null)
                try{
                aboutImg = Image.createImage("/about.png");
                }catch(IOException es){}
                g.drawImage(aboutImg,(Swidth-aboutImg.getWidth())/2,(Sheight-aboutImg.getHeight())/2,0);
                drawSoftKey(g, null, "Back");               
            }
            break;
            default:
                break;
        }

        // Music starts for any state but 0, 1 and 16 once sound is enabled and nothing is playing,
        // which is also how it resumes after hideNotify stopped it.
        if (bSound) {
            if (!soundPlaying) {
                switch (m_eState) {
                    case 0:
                    case 1:
                    case 16:
                        break;
                    default:
                        sound_play(m_eState);
                        break;
                }

            }
        }
    }

    /**
     * dot is taken before showLoadImg wraps, so from the second frame on it runs 2, 3, 4, 5, 6, 7,
     * 8 and, after % 6, picks messages with 1, 1, 2, 3, 4, 3 and 1 dots in a seven-frame loop.
     */
    void loadingAnimation(Graphics g) {

        {
            String messag = "";
            showLoadImg++;
            int dot = showLoadImg;
            showLoadImg_path++;
            showLoadImg_path = showLoadImg_path % 4;
            showLoadImg = showLoadImg % 8;
            if (showLoadImg == 0) {
                showLoadImg = 1;
            }
            dot = dot % 6;
            switch (dot) {
                case 0:
                    messag = "LOADING . . . . ";
                     break;
                case 1:
                    messag = "LOADING . . .   ";
                     break;
                case 2:
                    messag = "LOADING .       ";
                    break;
                case 3:
                    messag = "LOADING .       ";                     
                    break;
                case 4:
                    messag = "LOADING . .     ";                     
                    break;
                case 5:
                    messag = "LOADING . . .   ";                     
                break;

            }
            g.setColor(55, 0, 0);

            g.drawImage(m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND], (Swidth - m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getWidth()) / 2,
                    (Sheight - m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getHeight()) / 2, 0);

            SFont.drawString(g, messag, (Swidth - SFont.stringWidth(messag, CFONT_HEIGHT)) / 2, Sheight / 2,
                    0, CFONT_HEIGHT, 5);
            drawSoftKey(g, null, "BACK");
        }

    }

    /**
     * Queuing itself with callSerially first keeps the loop alive even while paused; a repaint
     * happens only when more than timeInterval has passed. With time2 at 1000 and timeInterval 75,
     * a check at 1060 does nothing and one at 1080 repaints and sets time2 to 1080.
     */
    public void run() {
        display.callSerially(this);
        if (!appPaused) {
            time1 = System.currentTimeMillis();
            if ((time1 - time2) > timeInterval) {
                time2 = time1;
                repaint();
            }
        }

    }

    public void showNotify() {
        if (appPaused) {
            appPaused = false;
        }
    }

    /**
     * Pausing stops the run loop from repainting and stops the music; showNotify only clears the
     * flag.
     */
    public void hideNotify() {
        appPaused = true;
        sound_stop();
    }

    /**
     * The Back command acts as the right soft key, code -7.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {

            keyPressed(-7);
        }
    }

    /**
     * Fills one pixel in every 2 by 2 block with the current colour, a quarter of the area, so
     * what lies beneath shows through; a 4 by 4 area gets 4 pixels.
     */
    void fillTransperantRect(Graphics g, int xp, int yp, int w, int h) {
        for (i = xp; i < xp + w; i += 2) {
            for (j = yp; j < yp + h; j += 2) {
                g.fillRect(i, j, 1, 1);
            }
        }
    }

    /**
     * Calling it twice with the same state leaves the previous state equal to the current one.
     */
    public void switchState(int state) {
        m_ePrevState = m_eState;
        m_eState = state;

    }

    /**
     * Returns the text to show in a width-limited slot, as chars copied into a 50-char buffer
     * pre-filled with '#', which marks its end. Characters are measured from the start of Text
     * until width is reached, but copied from offset Scroll.
     */
    public String Scroll_Text(String Text, int width, int Scroll, boolean large) {
        int len = 0, z, temp;
        char tmp[] = new char[50];
        for (int i1 = 0; i1 < 50; i1++) {
            tmp[i1] = '#';
        }
        String tempBuff2 = "";
        temp = 0;
        z = 0;
        while (len < width && temp < Text.length()) {
            len += SFont.charWidth(Text.charAt(temp), CFONT_HEIGHT);
            temp++;

        }
        // When the text is wider than the level grid image, two characters are dropped to make
        // room for the ellipsis; at least two must have been measured or charAt(-1) throws.
        if (len > m_pBaseBitmap[DConsts.IMG_MENUBARGRID].getWidth()) {

            len -= SFont.charWidth(Text.charAt(temp - 1), CFONT_HEIGHT);
            temp--;
            len -= SFont.charWidth(Text.charAt(temp - 1), CFONT_HEIGHT);
            temp--;
        }
        for (z = 0; z < temp; z++) {
            // Positions past the end of Text keep '#', so the result ends there; a '#' inside Text
            // also ends it.
            if (z + Scroll < Text.length()) {
                tmp[z] = Text.charAt(z + Scroll);
            }
        }


        // On the first scroll step an ellipsis is added after the copied characters, and a
        // trailing space becomes a dot. E.g. with 8-pixel characters and width 30, four are
        // measured (32 pixels); if the grid image is narrower than 32, two are dropped and "ab"
        // becomes "ab..". Text must not be empty here, since tmp[z - 1] is read, and at most 47
        // characters may be copied so the dots fit in the buffer.
        if (Scroll == 0) {

            if (tmp[z - 1] == ' ') {
                tmp[z - 1] = '.';
            }
            tmp[z] = '.';
            tmp[z + 1] = '.';
        }


        for (int i1 = 0; i1 < 50 && tmp[i1] != '#'; i1++) {
            tempBuff2 += tmp[i1];
        }
        return tempBuff2;
    }
}
