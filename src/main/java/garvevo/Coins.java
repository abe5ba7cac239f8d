/*
 * Moves and draws one coin sprite per disperseCoins call through Base.cropBitmap. Type 0 and any
 * type other than 2 arc upward for four calls and then fall. Type 2 stays in place and steps
 * through its frames.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;

public class Coins {

	int		realY, realX, type, increCounter, imgid, width, height,show;
	Base	m_pBase;

	Coins( Base mid, int id, int x, int y, int wid, int hgt,int showimg, int type )
	{
		m_pBase = mid;
		realX = x;
		realY = y;
		imgid = id;
		width = wid;
		height = hgt;
		show = showimg;
		this.type = type;
		increCounter = 0;
	}

	void disperseCoins( Graphics g,int x1, int y1 )
	{
                // The view offset is added only for this call and taken off at the end, so the
                // stored position keeps just the coin's own motion, while the screen check sees
                // the shifted value.
                realY+=m_pBase.m_pGameThread.viewControlY;
                realX+= m_pBase.m_pGameThread.viewControlX;
                
		if(realY< m_pBase.SCREEN_HEIGHT)
		{
		switch( type )
		{
		// Starting from y 100 and ignoring the view offset, y goes 90, 80, 70, 60 and then 75, 90;
		// x gains 5 on each rising call and 3 on each falling call.
		case 0 :
                    realX+= 3;
                    if(increCounter<4){
                        realX+=2;
                        realY-=10;
                        increCounter++;
                    }else{
                        realY+=15;
                    }   m_pBase.cropBitmap( g,m_pBase.m_pGameThread.m_pBitmap[imgid], width, height, realX+x1, realY+y1,show-2, 0 );

			break;

		// The frame advances every fifth call. Past frame 16 the coin is moved to SCREEN_HEIGHT,
		// which fails the check above on later calls while the view offset stays the same.
		case 2 : 
			increCounter++;
			if( increCounter%5 == 0 )
			{
				show++;
				if(show > 16)realY =  m_pBase.SCREEN_HEIGHT;
			}
			m_pBase.cropBitmap( g,m_pBase.m_pGameThread.m_pBitmap[imgid], width, height, realX+x1, realY+y1,show, 0 );
			break;

		default : 
			realX+= 2;
                    if(increCounter<4){
                        realX+=2;
                        realY-=9;
                        increCounter++;
                    }else{
                        realY+=20;
                    }
			m_pBase.cropBitmap( g,m_pBase.m_pGameThread.m_pBitmap[imgid], width, height, realX+x1, realY+y1,0, 0 );
			break;
		}  
		}
                realY-=m_pBase.m_pGameThread.viewControlY;
                realX-=m_pBase.m_pGameThread.viewControlX;
	}
}
