/*
 * Draws an expanding ring of small star images around a fixed centre. Each updateBlast call widens
 * the radius by 5 and stamps cellW*cellH stars on the ring, shifted by the caller's x and y.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Blast {
    
    Base m_pBase;
    Image img;
    int realX, realY,bX,bY,radius,theta,theta1,i,j,cellW, cellH;
    
    
    /**
     * cellW and cellH are a tenth of w and h, and their product is the number of stars drawn per
     * frame; a w or h below 10 gives zero stars.
     */
    Blast(Base mid,int baseX,int baseY,int w,int h)
    {
        m_pBase = mid;
        realX = baseX;
        realY = baseY;
        bX = baseX;
        bY = baseY;
        theta = theta1 = 0;
        cellW = w/10;
        cellH = h/10;
        radius = 0;
    }
    
    void updateBlast(Graphics g,int x,int y)
    {
        theta = 0;
        theta1= 0;
        // The radius starts at 0 and stops at 70, so stars appear only on the first 14 calls; from
        // the 15th call on nothing is drawn.
        if(radius < 70)
        {
            radius += 5;
            for(i=0; i<cellW; i++)
            {
                for(j=0; j<cellH; j++)
                {
                    // theta*3/180 is integer arithmetic, so theta 60 gives 1 and the star sits at
                    // cos of 1 radian; both angles step 20 per star and wrap at 360.
                    realX = (int)(bX + radius * Math.cos(theta * 3 / 180));
                    realY = (int) (bY + radius * Math.sin(theta1 * 3 / 180));
                    theta  += 20;
                    theta1 += 20;
                    theta %= 360;
                    theta1 %= 360;
                    g.drawImage(m_pBase.m_pGameThread.m_pBitmap[DConsts.IMAGE_SMALL_STAR],realX+x , realY+y, 0);
                }
            }
        }
        
    }
}
