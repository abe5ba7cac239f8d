/*
 * Represents one collectible coin: where it sits, its current animation frame and whether the
 * player has picked it up. reset or Coin_PointCollect places the coin. Each game tick, update
 * spins it, adds a random vertical jitter and, with the magnet on, pulls it toward the player.
 * paint then draws one frame of the coin strip, shifted by the camera. isCollideWithRambo tests
 * the coin box against the player box and sets over, which paint uses to hide the coin. All
 * positions and images are read from the shared m_pGameThread and m_pGamePlayer objects of
 * m_pBaseApp.
 */
package garvevo;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * PointCollect Class: used to draw a collectible coin sprite and check whether the player picks it up.
 * <p><b>Variables:</b></p>
 * <ul>
 * <li><code>animType:</code>int type which indicates coin type.</li>
 * <li><code>x:</code>int type which indicates starting X position of coin sprite.</li>
 * <li><code>y:</code>int type which indicates starting Y position of coin sprite.</li>
 * <li><code>height:</code>int type which indicates height of coin sprite image.</li>
 * <li><code>over:</code>boolean type which indicates coin collected by rambo sprite.
 * </ul> 
 *  
 */


public class PointCollect
{
    /**
     * Vertical pixel offset that paint adds to y. update sets it, and because r.nextInt() can be
     * negative, r.nextInt() % 5 ranges from -4 to 4.
     */
    int Bounce;
    /**
     * TW and TH are both set to 20 by the constructor; TH / 3 (that is 6) gives the upper probe
     * point used by the collision test.
     */
    int TW;
    int TH;
    int BOUNCE_VAL;
    /**
     * Scratch distances from the coin to the player centre, filled only while the magnet pull runs
     * in update.
     */
    int diffx;
    int diffy;
    
    /**
     * Set by a successful collision test and cleared by reset and Coin_PointCollect; while it is
     * true, paint draws nothing.
     */
    boolean over;
    int animType;
    int x;
    int y;
    /**
     * Counts update calls and drives the frame and bounce timing; neither reset nor
     * Coin_PointCollect sets it back to zero.
     */
    int tick;
    int width;
    int height;
    Base m_pBaseApp;

    /**
     * Horizontal overlap means the player's left edge (ramboX minus the camera x) lies strictly
     * between x - RAMBO_WIDTH + 1 and x + width - 1. Vertical overlap means at least one of three
     * probe points on the player (ramboY + 6, the bottom edge, the middle) lies strictly inside y
     * + 1 to y + height - 1. Only the COIN type can hit; any other animType returns false.
     */
    boolean isCollideWithRambo() {
        final int mH = 1;
        final int mV = 1;
        switch (this.animType) {
            case DConsts.COIN: {
                if ((m_pBaseApp.m_pGamePlayer.ramboX - m_pBaseApp.m_pGameThread.x > this.x - m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH + mH && m_pBaseApp.m_pGamePlayer.ramboX - m_pBaseApp.m_pGameThread.x < this.x - mH + this.width && ((m_pBaseApp.m_pGamePlayer.ramboY + this.TH / 3 > this.y + mV && m_pBaseApp.m_pGamePlayer.ramboY + this.TH / 3 < this.y + this.height - mV) || (m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT > this.y + mV && m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT < this.y + this.height - mV) || (m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT / 2 < this.y + this.height - mV && m_pBaseApp.m_pGamePlayer.ramboY + m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT / 2 > this.y + mV)))) {
                    this.over = true;
                    return true;
                }
                break;
            }
        }
        return false;
    }
    
    boolean isOver() {
        return this.over;
    }
    
    /**
     * The coin image in m_pBitmap must already be loaded, because it is read here. It is a strip
     * of 8 frames, so a 160 px wide image gives a frame width of 20.
     */
    PointCollect(final Base mid) {
        m_pBaseApp = mid;
        this.width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN].getWidth() / 8;
        this.height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN].getHeight();
        this.TW = 20;
        this.TH = 20;
        this.BOUNCE_VAL = 5;
        this.Coin_PointCollect(0, 0, 0);
    }
    
    /**
     * Same as reset except that it always starts at frame 0 rather than at a random frame.
     */
    void Coin_PointCollect(int anim_type, int x, int y) {
        this.showimage = 0;
        this.over = false;
        this.animType = anim_type;
        this.x = x;
        this.y = y;
        this.Bounce = 0;
    }
    
    /**
     * viewControlY is added to y only for the duration of the draw and subtracted again at the
     * end, so the stored y stays unshifted. Frame showimage selects which column of the strip is
     * cropped.
     */
    void paint(final Graphics g) {
    	this.y += this.m_pBaseApp.m_pGameThread.viewControlY;
        switch (this.animType) {
            case DConsts.COIN: {
                if (!this.isOver()) {
                    this.m_pBaseApp.cropBitmap(g, this.m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN], this.width, this.height, this.x - this.m_pBaseApp.m_pGameThread.UPDATE_POSX, this.y + this.Bounce, this.showimage, 0);
                    break;
                }
                break;
            }
        }
        this.y -= this.m_pBaseApp.m_pGameThread.viewControlY;
    }
    
    void reset(final int anim_type, final int x, final int y) {
        final Random r = new Random();
        this.over = false;
        this.animType = anim_type;
        this.x = x;
        this.y = y;
        // a random start frame of the 8, so the coins do not spin in step
        this.showimage = r.nextInt(8);
        this.Bounce = 0;
    }
    
    void update() {
    	this.tick++;
        switch (this.animType) {
            case DConsts.COIN: {
	            // coin magnet: pull coins lying up to 100px ahead of the player towards him
	            if (this.m_pBaseApp.m_pGameThread.COIN_MAGNET && this.x - (this.m_pBaseApp.m_pGamePlayer.ramboX + this.m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH / 2 - this.m_pBaseApp.m_pGameThread.x) < 100 && this.x - (this.m_pBaseApp.m_pGamePlayer.ramboX + this.m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH / 2 - this.m_pBaseApp.m_pGameThread.x) > 0) {
		                // Example: the coin is 40 px right of the player centre and 10 px above
		                // it, giving diffx = 40 and diffy = -10. The horizontal gap is larger, so
		                // x drops by 15 and diffx becomes 25 on the next update.
		                this.diffx = this.x - (this.m_pBaseApp.m_pGamePlayer.ramboX + this.m_pBaseApp.m_pGamePlayer.RAMBO_WIDTH / 2 - this.m_pBaseApp.m_pGameThread.x);
		                this.diffy = this.y - (this.m_pBaseApp.m_pGamePlayer.ramboY + this.m_pBaseApp.m_pGamePlayer.RAMBO_HEIGHT / 2 - this.m_pBaseApp.m_pGameThread.y);
		                if (Math.abs(this.diffx) > Math.abs(this.diffy)) {
		                    if (this.diffx > 0) {
		                        this.x -= 15;
		                    }
		                    else {
		                        this.x += 15;
		                    }
		                }
		                else if (this.diffy > 0) {
		                    this.y -= 15;
		                }
		                else {
		                    this.y += 15;
		                }
	            	}
		            // On every 4th tick the coin jumps by a random offset, and on the other ticks
		            // it sits at its base y, which gives a flicker rather than a smooth bounce.
		            if ((this.tick % 4) == 0) {
		                final Random r = new Random();
		                this.Bounce = r.nextInt() % 5;
		            }
		            else {
		                this.Bounce = 0;
		            }
		            // The frame advances on every second tick and wraps from 7 back to 0, so one
		            // full spin takes 16 update calls.
		            if ((this.tick % 2) == 0) {
		                ++this.showimage;
		                if (this.showimage == 8) {
		                    this.showimage = 0;
		                }
		            }
	            break;
            }
        }
    }
    
    /**
     * Index of the current frame, from 0 to 7, in the 8-frame coin strip; cropBitmap uses it as
     * the source column.
     */
    int showimage;
}
