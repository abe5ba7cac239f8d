/*
 * Draws the game's menu screens and turns key presses into menu actions, all keyed by the shared
 * static Base.m_eState. Each frame, Draw loads images if needed and calls addTomenu, which refills
 * the label array for the current state and sets the item count (MAX_ID), the rows shown at once
 * (MAX_MENU_NUM) and the column count. It then recomputes the visible window with UpdateGridMenu
 * or UpdateListMenu, paints it with DrawGridMenu or DrawListMenu, and draws the soft keys.
 * handleMenu changes the focus index, moves Base.m_eState and m_ePrevState between screens, and
 * buys items through updateTx, which spends save-data coins and sets the DataForm message. Focus,
 * the window bounds, scroll and tick live in fields shared by both paths, so the window must be
 * recomputed after every focus change.
 */
package garvevo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu
{

	/**
	 * Owning Base, which supplies the bitmaps, screen size, save data, sound flag, DataForm and
	 * game thread used by every method here.
	 */
	Base m_pBaseApp;

	/**
	 * Rebuilds the menu from scratch every frame, so a state change made by handleMenu shows up on
	 * the next call with no separate setup step.
	 */
	void addTomenu(Graphics g)
	{
		// Resetting the counter makes Append write the labels from index 0 again instead of past
		// last frame's labels.
		menuItem = 0;
					
			switch(Base.m_eState)
			{
			case 3:
				gridColumn = 2;
				MAX_ID = 3;
				
				{
					Append("POWER");
					Append("ABILITY");
					Append("OPTIONS");
				}												
				// MAX_MENU_NUM equals MAX_ID, so UpdateGridMenu takes its show-all branch with
				// window 0..3.
				MAX_MENU_NUM = 3;
				UpdateGridMenu();
				DrawGridMenu(g);
				break;
				
			case 13:
			case 22:
				MAX_ID = 5;
				// Six rows for five items makes UpdateGridMenu take its paged branch: pages = 5/6
				// + 1 = 1, start 0, end 6 clamped to 5.
				MAX_MENU_NUM = 6; 
				gridColumn = 2;
				Append("JELLY WORLD");
				Append("ROLLY POLLY");
				Append("MIND LOTUS");
				Append("HUNGER TEETH");
				Append("PIRANHA WORLD");
				UpdateGridMenu();
				DrawGridMenu(g);
				break;
						
			// No labels are appended here; DrawListMenu paints this state from image buttons only.
			case 11:
				MAX_ID = 3;
				MAX_MENU_NUM = 3;
				UpdateListMenu();
				DrawListMenu(g);
				break;

			case 20:						
			case 21:
				MAX_ID = 3;
				MAX_MENU_NUM = 3;
				Append("STACK OF COINS");
				Append("PILE OF COINS");
				Append("BAG OF COINS");
				UpdateListMenu();
				DrawListMenu(g);
				break;	
				
							
			case 5:						
				MAX_ID = 3;
				gridColumn = 2;
				Append("ABOUT US");
				Append("HELP");
				// The label is read from bSound every frame, so toggling sound in handleMenu flips
				// this text on the next draw.
				if(m_pBaseApp.bSound)
					Append("SOUND OFF");
				else
					Append("SOUND ON");
				MAX_MENU_NUM = 3;
				UpdateGridMenu();
				DrawGridMenu(g);
				break;	
		
						
				
			case 23:
			case 30:
				MAX_ID = 5;
				MAX_MENU_NUM = 4;
				{
					// show as many extra rows as the remaining screen height allows
					int rectStartY = m_pBaseApp.Sheight - (MENU_RECT_START_HGT + MENU_RECT_MENU_HGT*MAX_MENU_NUM + MENU_START_Y - m_pBaseApp.CFONT_HEIGHT/2+m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_LSOFT_BUTTON].getHeight());
					// With menurectHeight 57, a leftover of 47 px adds 0 rows and 127 px adds 2
					// (capped to 5 below). A negative leftover such as -60 divides to -1 and drops
					// the count to 3.
					MAX_MENU_NUM += rectStartY/menurectHeight;
					if(MAX_MENU_NUM > 5)
						MAX_MENU_NUM = 5;
					Append("SHIELD");
					Append("HELMET");
					Append("MAGNET");
					Append("LIFE");
					Append("COIN DOUBLER");
				}
				
				UpdateListMenu();
				DrawListMenu(g);
				break;	
				
			case 24:			
			case 31:
				// All four ability rows fit, so UpdateListMenu keeps the window at 0..4.
				MAX_ID = 4;
				MAX_MENU_NUM = 4;
				Append("SHIELD DURATION");
				Append("HELMET DURATION");
				Append("COIN MAGNET");
				Append("FLY GRAB DURATION");
			
				UpdateListMenu();
				DrawListMenu(g);
				break;	
				
			case 25:						
				MAX_ID = 3;
				MAX_MENU_NUM = 3;  
				// One column puts the three characters in three rows, which DrawGridMenu's row
				// switch handles as rows 0, 1 and 2.
				gridColumn = 1; 
				Append("GREENO");
				Append("PINKOO");
				Append("COOLINO");
				UpdateGridMenu();
				DrawGridMenu(g);
				break;	
					
		default:
		break;
			}
			// Drawn after the menu body so the soft keys paint on top of it.
			Draw_menubuttons(g);
		}
	

		/**
		 * Stores a label at the next free slot. There is no bounds check, so at most 30 labels fit
		 * per rebuild, and menuItem must be reset before the first call.
		 */
		void Append(String label)
		{
			menuLabel[menuItem] = label;
			menuItem++;
		}

		/**
		 * Per-frame entry point; tick counts frames and paces the label scrolling in DrawGridMenu.
		 */
		void Draw(Graphics g)
		{
			tick++;
			
			// Without a touch screen the pen is treated as always down, so the focused item always
			// gets the white focus highlight and frame.
			if(!m_pBaseApp.isTouchDevice())
				m_pBaseApp.penDown = true;
				
			
			// Images are loaded lazily. A null splash slot is taken to mean none are loaded yet.
			if(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH]==null)
			{
				m_pBaseApp.loadImages();
			}			
			// Runs after the image check so every bitmap index used while drawing is already
			// loaded.
			addTomenu(g);
		}

		
	/**
	 * Paints the grid screens: background first, then each index from startFocusId up to, but not
	 * including, endFocusId. For each one it picks a button strip, frame number and optional icon
	 * by state, places it in a cell, then draws the focus frame, button, icon, scrolling label and
	 * lock.
	 */
	void DrawGridMenu(Graphics g)
	{
		int		tempi=0, tempY=0, tempX=0, k=0, SCROLL_COUNT=0;
		Image 	localBitmap = null;
		Image 	localBackBitmap = null;
		int	 	widthBack=0, heightBack=0, localBackNo=0;
		int 	width=0, height=0, stringWidth=0;
		int		i=0;
		String numDisp = null;
		String buff = null; 
		int difference=0;
		int x=0,x1=0;
		

		// Half of diffY moves every grid row up, matching the START_HEIGHT shift set in the
		// constructor.
		difference = m_pBaseApp.diffY/2;

		g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND], (m_pBaseApp.Swidth-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getWidth())/2, (m_pBaseApp.Sheight-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getHeight())/2,
		0);

		g.setColor(254, 254, 254);

		if(Base.m_eState == 25)
			Draw_CoinScore(g,3, 18-m_pBaseApp.diffY/2);
			
		for(i = startFocusId; i< endFocusId; i++)
		{
			// Indices above the saved unlock_level get a lock overlay; states 3, 5 and 25 clear
			// this again below.
			if(i > m_pBaseApp.savedata.unlock_level)
				lockIt=true;
			else
				lockIt=false;

			switch(Base.m_eState)
			{

			case 3:
			case 5:
			case 25:
			{
				lockIt=false;
				localBackBitmap = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_NEW];
				// IMG_MENU_NEW is cut into 9 equal horizontal frames; localBackNo picks the frame
				// (i+1 for state 3, i+5 for state 5, a fixed one per row for state 25).
				widthBack = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_NEW].getWidth()/9;
				heightBack = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBARGRID].getHeight()-GRID_STRING_GAP;
				localBitmap = null;
				// Highest scroll offset before the focused label's scroll wraps back to 0; states
				// 5 and 25 lower it.
				SCROLL_COUNT = 10;
				stringWidth =  widthBack;
				
				int grid_y =(START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - startFocusId)/gridColumn)) - difference;
				switch(Base.m_eState)
				{
				case 3:	
					SFont.drawString(g, "MENU  ",(m_pBaseApp.Swidth-SFont.stringWidth("MENU  ",m_pBaseApp.CFONT_HEIGHT))/2,START_HEIGHT,0,m_pBaseApp.CFONT_HEIGHT,5);
					localBackNo = i+1;
					break;
					
					
				case 5:						
					SCROLL_COUNT = 7;
					SFont.drawString(g, "OPTIONS  ",(m_pBaseApp.Swidth-SFont.stringWidth("OPTIONS  ",m_pBaseApp.CFONT_HEIGHT))/2,START_HEIGHT,0,m_pBaseApp.CFONT_HEIGHT,5);
					localBackNo = i+5;				
					break;	
					
				case 25:
					SCROLL_COUNT = 6;
					SFont.drawString(g, "CHARACTERS",(m_pBaseApp.Swidth-SFont.stringWidth("CHARACTERS",m_pBaseApp.CFONT_HEIGHT))/2,START_HEIGHT,0,m_pBaseApp.CFONT_HEIGHT,5);

					menurectStartX = 50;
					// tempi is the row index; with one column it equals the position in the
					// window, which picks the character below.
					tempi = (i - startFocusId)/gridColumn;
					tempY = heightBack/2;

					x=90;
					x1=75;

				// With menurectStartX 50 and x 90 the price box starts at x 140.
				tempX=menurectStartX+x;
					
				// The fill colour chosen here is used by fillRoundRect below: white for the
				// focused item when the pen is down, orange otherwise.
				if(m_nFocusId == i)
				{
					if(m_pBaseApp.penDown)
						g.setColor(254, 254, 254);
					else
						g.setColor(254, 196, 70);
				}
				else 
					g.setColor(254, 196, 70);
				
				// The box is built from a 3-frame strip: left cap frame 0 at tempX, twelve middle
				// frames at 6 px steps, right cap frame 2 at tempX+75. At tempX 140 the middles
				// cover 146..212 and the cap sits at 215.
				m_pBaseApp.cropBitmap(g,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX], 
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
						tempX,
						grid_y + tempY-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(), 0, 0);

				for(k=1;k<13;k++)
				{
					m_pBaseApp.cropBitmap(	g,
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX],
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
							tempX + 6*k ,
							grid_y + tempY-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(), 1, 0);
			
				}
				m_pBaseApp.cropBitmap(	g,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX],
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
						tempX + x1,
						grid_y + tempY-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(), 2, 0);

				g.fillRoundRect(tempX+3,grid_y + tempY-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight()+3,x1,13,4,4);

					localBitmap = null;
					g.setColor(254, 254, 254);
					// Row 0 always shows Play. Rows 1 and 2 show their coin price unless
					// characterUnlocked holds 1 or 2 for them, respectively.
					switch(tempi)
					{
					case 0: 
						localBackNo = 3;					
						buff = "      Play";
						break;
					case 1: 

						localBackNo = 10;

						if (m_pBaseApp.savedata.characterUnlocked[1] == 1)
							buff = "      Play";
						else
							buff = "250 Coins";
						break;
					case 2: 

						localBackNo = 11;
						if (m_pBaseApp.savedata.characterUnlocked[2] == 2)
							buff = "      Play";
						else
							buff = "500 Coins";
						break;
					default:
						break;
					}
					
					// The text starts one cap width in from the box's left edge, so it sits on the
					// filled middle.
					SFont.drawString(g, buff,tempX+3+m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3, grid_y + tempY-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight()+3,0,m_pBaseApp.CFONT_HEIGHT,5);
					break;

				default:
					break;
				}

				break;
			}
			// Level grid: each cell uses the whole IMG_MENUBARGRID image as frame 0, with a
			// creature icon from the game thread's bitmaps on top.
			case 13:	
			case 22:
				localBackNo = 0;
				SCROLL_COUNT = 11;
				SFont.drawString(g, "LEVELS  ",(m_pBaseApp.Swidth-SFont.stringWidth("LEVELS  ",m_pBaseApp.CFONT_HEIGHT))/2,START_HEIGHT,0,m_pBaseApp.CFONT_HEIGHT,5);
			
				localBackBitmap = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBARGRID];
				widthBack = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBARGRID].getWidth();
				heightBack = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBARGRID].getHeight();
				stringWidth =  widthBack;
				
				

				switch(i)
				{
				case 0:		
					localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY];
					// Width is a quarter of the strip because these icons have 4 frames; the fish
					// strip below has 2, so it is halved.
					width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY].getWidth()/4 ;
					height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_JELLY].getHeight();
					break;
				case 1:
					localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER];
					width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER].getWidth()/4 ;
					height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_ROLLER].getHeight();
					break;
				case 2:
					localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS];
					width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS].getWidth()/4 ;
					height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_LOTUS].getHeight();
					break;
				case 3:	
					localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER];
					width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER].getWidth()/4 ;
					height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_BLUE_MONSTER].getHeight();
					break;
				case 4:	
					localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK];
					width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK].getWidth()/2 ;
					height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_FISH_ATTACK].getHeight();
					break;
				default:
					break;
				}


				break;							
					
		default:
		break;
			}
			// Cells fill left to right, then top to bottom. Window position 3 with 2 columns is
			// column 1, row 1, giving x = 40 + 100 = 140 and y = 45 + 80 - difference.
			int grid_x = (START_GRID_WIDTH + (i - startFocusId)%gridColumn * MENU_GRID_WIDTH);
			int grid_y =(START_GRID_HEIGHT + MENU_GRID_HEIGHT * ((i - startFocusId)/gridColumn)) - difference;
			numDisp = menuLabel[i];

		// Only window rows 0 to 2 are drawn; any further row falls to the empty default.
		switch((i - startFocusId)/gridColumn)
		{
		
		case 0:
			// The focus rectangle is filled first and is GRID_FOCUS_WIDTH larger than the button,
			// so a 2 px border shows around the button drawn over it.
			if(m_nFocusId == i && m_pBaseApp.penDown)
				g.fillRoundRect(grid_x - GRID_FOCUS_WIDTH/2,
					 grid_y - GRID_FOCUS_WIDTH/2,
					 widthBack+ GRID_FOCUS_WIDTH,
					 heightBack + GRID_FOCUS_WIDTH, 6, 6);

				m_pBaseApp.cropBitmap(	g,
						localBackBitmap,
						widthBack,
						heightBack,
							grid_x,
						grid_y,  localBackNo, 0);
			
			// The icon is centred across the cell width and within the top GRID_BUTTON_HEIGHT
			// pixels.
			if(localBitmap !=null)
				m_pBaseApp.cropBitmap(	g,
							localBitmap,
							width,
							height,
							grid_x+widthBack/2 - width/2,
							grid_y+GRID_BUTTON_HEIGHT/2 - height/2, 0, 0);
	
			if (m_nFocusId == i)
			{
				// The focused label's offset advances on every third frame and wraps past
				// SCROLL_COUNT. Other labels are drawn at offset 0, and focus-moving keys reset
				// scroll so a newly focused label starts from its beginning.
				if (tick % 3 == 0) 
				{
					scroll++;
					if (scroll > SCROLL_COUNT)
						scroll = 0;
				}
				buff = m_pBaseApp.Scroll_Text(numDisp,  stringWidth,scroll, true);
			} 
			else 
			{ 
				buff = m_pBaseApp.Scroll_Text(numDisp, stringWidth, 0, true);
			}
			SFont.drawString(g,buff,grid_x + GRID_STRING_GAP,
				grid_y + heightBack - m_pBaseApp.CFONT_HEIGHT-GRID_STRING_GAP, 0,
					m_pBaseApp.CFONT_HEIGHT, 5);

			if(lockIt)
				g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBAR_LOCK], grid_x + GRID_LOCK_X, grid_y + GRID_LOCK_Y,0);

			break;

		case 1:
			if(m_nFocusId == i && m_pBaseApp.penDown)
				g.fillRoundRect(grid_x - GRID_FOCUS_WIDTH/2,
					grid_y - GRID_FOCUS_WIDTH/2,
					widthBack+ GRID_FOCUS_WIDTH,
					heightBack + GRID_FOCUS_WIDTH, 6, 6);

			m_pBaseApp.cropBitmap(	g,
						localBackBitmap,
						widthBack,
						heightBack,
						grid_x,
						grid_y,  localBackNo, 0);
			// In the options grid, index 2 is the sound item, so the sound-off image is laid over
			// it while sound is disabled.
			if(Base.m_eState == 5 && i == 2 && !m_pBaseApp.bSound)
				g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_SOUND_OFF], grid_x+widthBack/2 - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_SOUND_OFF].getWidth()/2,
					 grid_y + widthBack/2 - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_SOUND_OFF].getHeight()/2,
					0);

			// Icon frame 1 is used for index 3 in this row, frame 0 otherwise; row 2 below always
			// uses frame 1.
			if(localBitmap !=null)
			m_pBaseApp.cropBitmap(	g,
						localBitmap,
						width,
						height,
						grid_x+widthBack/2 - width/2,
						grid_y+GRID_BUTTON_HEIGHT/2 - height/2, i==3?1:0, 0);

			if (m_nFocusId == i) {
				if (tick % 3 == 0) {
					scroll++;
					if (scroll > SCROLL_COUNT)
						scroll = 0;
				}
				buff = m_pBaseApp.Scroll_Text(numDisp,  stringWidth,scroll, true);
			} else {
				buff = m_pBaseApp.Scroll_Text(numDisp, stringWidth, 0, true);
			}
			SFont.drawString(g, buff, grid_x + GRID_STRING_GAP,
				grid_y + heightBack - m_pBaseApp.CFONT_HEIGHT-GRID_STRING_GAP, 0,
					m_pBaseApp.CFONT_HEIGHT, 5);

			if(lockIt)
				g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBAR_LOCK], grid_x + GRID_LOCK_X, grid_y + GRID_LOCK_Y,0);

			break;

		case 2:
			// centre a lone last button on non-touch devices
			if(MAX_ID%2 == 1 && Base.m_eState != 25 && !m_pBaseApp.isTouchDevice())
				grid_x = m_pBaseApp.SCREEN_WIDTH/2 - widthBack/2;
				
			if(m_nFocusId == i && m_pBaseApp.penDown)
				g.fillRoundRect(grid_x - GRID_FOCUS_WIDTH/2,
					grid_y - GRID_FOCUS_WIDTH/2,
					widthBack+ GRID_FOCUS_WIDTH,
					heightBack + GRID_FOCUS_WIDTH, 6, 6);

			m_pBaseApp.cropBitmap(	g,
						localBackBitmap,
						widthBack,
						heightBack,
						grid_x,
						grid_y, localBackNo, 0);

			if(localBitmap !=null)
			m_pBaseApp.cropBitmap(	g,
						localBitmap,
						width,
						height,
						grid_x+widthBack/2 - width/2,
						grid_y+GRID_BUTTON_HEIGHT/2 - height/2, 1, 0);

			if (m_nFocusId == i) {
				if (tick % 3 == 0) {
					scroll++;
					if (scroll > SCROLL_COUNT)
						scroll = 0;
				}
				buff = m_pBaseApp.Scroll_Text(numDisp,  stringWidth,scroll, true);
			} else {
				buff = m_pBaseApp.Scroll_Text(numDisp, stringWidth, 0, true);
			}
			SFont.drawString(g, buff, grid_x + GRID_STRING_GAP,
				grid_y + heightBack - m_pBaseApp.CFONT_HEIGHT-GRID_STRING_GAP, 0,
					m_pBaseApp.CFONT_HEIGHT, 5);

			if(lockIt)
				g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENUBAR_LOCK], grid_x + GRID_LOCK_X, grid_y + GRID_LOCK_Y,0);

			break;					
				
default:
break;
		
		
		}
			}

		// The transaction window and its DataForm text are painted last, over the grid.
		if(Base.m_eState == 22 || Base.m_eState == 25)
		{
			drawTxWindow(g);
		}
}


/**
 * Padding in pixels between the coin icon and the count pill, and inside the pill on each side.
 */
int HSPACE_WIDTH=3;
/**
 * Draws an animated coin followed by the saved coin total in a white rounded pill with a dark
 * outline. The pill's width is the text width plus 2*HSPACE_WIDTH, so "250" gets its string width
 * plus 6 px.
 */
void Draw_CoinScore(Graphics g, int x, int y)
{
	Image localBitmap;
	int		width,height,noofcoins;
	localBitmap = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN];
	width = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN].getWidth()/8;
	height = m_pBaseApp.m_pGameThread.m_pBitmap[DConsts.IMAGE_COIN].getHeight();
		// The coin strip has 8 frames (width/8); the frame advances once per call and wraps from 7
		// to 0.
		CoinScore++;
		if(CoinScore>7)
			CoinScore = 0;

		noofcoins=m_pBaseApp.savedata.savecoins;
		String buff = noofcoins+"";
		

		m_pBaseApp.cropBitmap(g, localBitmap, 
						width, height, x, y, CoinScore, 0);

		g.setColor(254, 254, 254);

		g.fillRoundRect(x+width+HSPACE_WIDTH,
						y+height/2 - m_pBaseApp.CFONT_HEIGHT/2,
						SFont.stringWidth(buff, m_pBaseApp.CFONT_HEIGHT)+2*HSPACE_WIDTH, 
						m_pBaseApp.CFONT_HEIGHT,
						m_pBaseApp.CFONT_HEIGHT/2,
						m_pBaseApp.CFONT_HEIGHT/2);

		g.setColor(1, 4, 4);

		g.drawRoundRect(x+width+HSPACE_WIDTH,
			y+height/2 - m_pBaseApp.CFONT_HEIGHT/2,
			SFont.stringWidth(buff, m_pBaseApp.CFONT_HEIGHT)+2*HSPACE_WIDTH, m_pBaseApp.CFONT_HEIGHT,m_pBaseApp.CFONT_HEIGHT/2,m_pBaseApp.CFONT_HEIGHT/2);

		// The text is drawn one extra HSPACE_WIDTH right of the pill's left edge so it sits inside
		// the padding.
		SFont.drawString(g, buff, x+width+2*HSPACE_WIDTH, y+height/2 - m_pBaseApp.CFONT_HEIGHT/2+7, 2, m_pBaseApp.CFONT_HEIGHT, 5);
}

/**
 * Only the states listed get soft keys. Touch devices pass null for the left label, so only BACK
 * is shown there.
 */
void Draw_menubuttons(Graphics g)
{
	switch(Base.m_eState)
	{
	case 3:
	case 5:
	case 6:
	case 7:
	case 13:
	case 20:
	case 26:
	case 30:
	case 31:
		if(!m_pBaseApp.isTouchDevice())
			m_pBaseApp.drawSoftKey(g,"SELECT","BACK");
		else
			m_pBaseApp.drawSoftKey(g,null,"BACK");
		break;
		
default:
	break;
		}
}

		
	/**
	 * Dispatches a key code first by key and then by the current state. It writes Base.m_eState,
	 * Base.m_ePrevState and m_nFocusId directly, and the next Draw renders whatever state results.
	 */
	void handleMenu(int keyCode)
	{
		String message = "";
		
		switch (keyCode) 
		{
		// Key -7 returns to a parent screen and restores focus to the item that opened the child.
		// State 3's labels are POWER, ABILITY, OPTIONS, so leaving 30, 31 or 5 refocuses 0, 1 or
		// 2; leaving 9 or 7 refocuses ABOUT US (0) or HELP (1) in state 5.
		case -7:
		switch(Base.m_eState)
		{
		case 1:
			m_pBaseApp.m_pCsplash.count1++;
			// This key in state 1 turns sound off; the select keys below turn it on.
			m_pBaseApp.bSound = false;
			if(Base.m_ePrevState == 0)
			{
				Base.m_ePrevState = Base.m_eState;
				Base.m_eState = 2;
			}
			break;
		case 3:
			Base.m_eState = 11;
			m_nFocusId = 1;
			break;
		case 5:
			Base.m_eState = 3;
			m_nFocusId = 2;
			break;
		case 7:
			Base.m_eState = 5;
			m_nFocusId = 1;
			break;
		case 9:
			Base.m_eState = 5;
			m_nFocusId = 0;
			break;
		case 11:
			Base.m_eState = 6;
			// The exit question reuses the DataForm, with state 6 as the confirmation screen.
			m_pBaseApp.m_pDataForm.setTitle("MESSAGE\t\t", true);
			message = "DO YOU WANT TO EXIT?\t\t\t\t\t\t\t";
			m_pBaseApp.m_pDataForm.setMessage(message);
			break;
		case 13:
			Base.m_eState = 11;
			m_nFocusId = 0;
			break;
		case 14:
		case 16:
			Base.m_eState = 13;
			break;
		case 18:
		case 19:
			Base.m_eState = 13;
			break;
		case 20:
			Base.m_eState = 3;
			m_nFocusId = 0;
			break;
		case 21:
			Base.m_eState = 20;
			break;
		case 22:
		case 23:
		case 24:
		case 25:
			// These states saved m_ePrevState when they were entered, so going back restores
			// whichever screen opened them.
			Base.m_eState = Base.m_ePrevState;
			break;
		case 26:
			Base.m_eState = 3;
			m_nFocusId = 4;
			break;
		case 30:
			Base.m_eState = 3;
			m_nFocusId = 0;
			break;
		case 31:
			Base.m_eState = 3;
			m_nFocusId = 1;
			break;
		default:
			break;
		}
		break;

// Select keys: act on the focused item of the current state.
case -6:
case -5:
case 8:
case 103:
	
		switch(Base.m_eState)
			{
			case 1:
				m_pBaseApp.m_pCsplash.count1++;
				m_pBaseApp.bSound = true;
				// A return to state 3 puts focus on OPTIONS (2). Otherwise the current state is
				// saved and state 2 starts with focus 0.
				if(Base.m_ePrevState == 3)
				{
					Base.m_eState = Base.m_ePrevState;
					if(Base.m_eState == 3)
						m_nFocusId = 2;
					else
						m_nFocusId = 3;
				}
				else
				{
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 2;
					m_nFocusId = 0;
				}
				break;
			case 2:
				// State 2 ignores the key until count1 is past 50.
				if(m_pBaseApp.m_pCsplash.count1>50)
				{
					Base.m_eState = 3;
					m_nFocusId = 0;
				}
				break;
				
			case 3:
				switch(m_nFocusId)
				{			
				case	0:
					// Each main-menu choice saves state 3 as the previous state, so key -7 and the
					// 22..25 return can come back here.
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 30;
					m_nFocusId = 0;
					break;	
					
				case   1:
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 31;
					m_nFocusId = 0;
					break;	

				case	2:
					flag = true;
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 5;
					m_nFocusId = 0;
					break;																																							
				default: break;
				}									
				break;					

			case 5:

				switch(m_nFocusId)
				{
				case 0:
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 9;
					break;
				case 1:
					Base.m_ePrevState = Base.m_eState;
					Base.m_eState = 7;
					m_pBaseApp.m_pDataForm.setTitle("HELP  ", true);

					// The help text is DConsts.data[1] on touch devices and data[0] otherwise.
					if(m_pBaseApp.isTouchDevice())
		       		m_pBaseApp.m_pDataForm.setMessage(DConsts.data[1]);
		       		else
		       		  m_pBaseApp.m_pDataForm.setMessage(DConsts.data[0]);
		
					break;
				case 2:
					if (m_pBaseApp.bSound)
					{
						// Playback is stopped as well as the flag cleared when sound goes off;
						// turning it on only sets the flag.
						m_pBaseApp.sound_stop();
						m_pBaseApp.bSound = false;
					}
					else 
					{
						if(!m_pBaseApp.bSound)
							m_pBaseApp.bSound = true;
					}
					break;
				default: break;
				}
				break;

			case 10:
			case 12:
			case 17:
			case 32:
				// These states hand the key to the game thread instead of the menu.
				m_pBaseApp.m_pGameThread.keyPressed(keyCode);
				break;

			case 11:						
				switch(m_nFocusId)
				{
				case 0:
					Base.m_eState = 13;
					m_nFocusId = 0;
					break;
					
				case 1:
					Base.m_eState = 3;
					m_nFocusId = 0;
					break;

				case 2:
					Base.m_eState = 6;
					m_pBaseApp.m_pDataForm.setTitle("MESSAGE\t\t", true);
					message = "DO YOU WANT TO EXIT?\t\t\t\t\t\t\t";
					m_pBaseApp.m_pDataForm.setMessage(message);
					break;
				default: break;
				}
				break;

			case 13:
				// The focused grid index is passed to the game thread as the level to load.
				m_pBaseApp.m_pGameThread.currentFocus = m_nFocusId;
				// A level can be chosen only at or below unlock_level. The saved lives are set to
				// 3 when they are zero, before the game state starts.
				if(m_pBaseApp.m_pGameThread.currentFocus < m_pBaseApp.savedata.unlock_level+1)
				{
					if(m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES]==0)
						m_pBaseApp.savedata.powerPurchased[DConsts.SAVELIVES] = 3;

					Base.m_eState = 16;
					m_pBaseApp.sound_stop();
					m_pBaseApp.m_pGameThread.freeBitmaps();
				}
				break;

			case 18:
				Base.m_ePrevState = Base.m_eState;
				// The state is set to 19 before updateTx runs, so updateTx takes its
				// unlock-purchase branch in the same key press.
				Base.m_eState = 19;
				updateTx(m_nFocusId);
				break;

			case 20:
				Base.m_ePrevState = Base.m_eState;
				Base.m_eState = 21;
				// updateTx has no case for 21, so this press only sets the DataForm message to the
				// blank default.
				updateTx(m_nFocusId);
				break;

			case 22:
				Base.m_ePrevState = Base.m_eState;
				Base.m_eState = 30;
				m_nFocusId = 0;
				break;

			case 30:
			case 31:
				// In the power and ability lists the focus index is the item index that updateTx
				// charges for.
				updateTx(m_nFocusId);
				break;

			default:
				break;
			} //switch	
			break;

		case -4:
		// Key -4 moves to the next item and wraps from MAX_ID-1 to 0; the grid or list window is
		// then recomputed so the new focus is visible.
		scroll=0;
		switch(Base.m_eState)
		{
		case 3:		
		case 5:
		case 13:		
			if(m_nFocusId == MAX_ID - 1)
				m_nFocusId = 0;
			else
				m_nFocusId++;
			UpdateGridMenu();
			break;		
		case 11:
			if(m_nFocusId == MAX_ID - 1)
				m_nFocusId = 0;
			else
				m_nFocusId++;
			UpdateListMenu();
			break;
		default:
			break;
		}
	break;
		
	case -3:			
		// Key -3 moves to the previous item and wraps from 0 to MAX_ID-1.
		scroll=0;
		switch(Base.m_eState)
		{
		case 3:		
		case 5:
		case 13:		
			if(m_nFocusId == 0)
				m_nFocusId = MAX_ID - 1;
			else
				m_nFocusId--;
			UpdateGridMenu();
			break;		
		case 11:
			if(m_nFocusId == 0)
				m_nFocusId = MAX_ID - 1;
			else
				m_nFocusId--;
			UpdateListMenu();
			break;
		default:
			break;
		}
	break;	

		// Key -2 moves one row forward (gridColumn items) in grid states and keeps the column.
		case -2:
		scroll=0;
		{

			switch(Base.m_eState)
			{
			case 3:		
			case 5:	
			case 13:	
		
			 if(MAX_MENU_NUM != MAX_ID)
			{
				// Paged grid, with page = focus / MAX_MENU_NUM. For the level grid (MAX_ID 5, six
				// per page, 2 columns), focus 3 becomes 5, which is past the last item, so it
				// folds to 0*6 + 5%2 = 1. Focus 4 overshoots the page end 5, becomes 6, then
				// (1-1)*6 + 0 = 0. Only pages 0..11 are handled; focus on any later page does not
				// move.
				switch(m_nFocusId/MAX_MENU_NUM)
				{
					case 0:
					case 1:
					case 2:
					case 3:	
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
						if(m_nFocusId + gridColumn > ((m_nFocusId/MAX_MENU_NUM)*MAX_MENU_NUM + MAX_MENU_NUM)-1)
						{
							m_nFocusId += gridColumn;
							m_nFocusId = (m_nFocusId/MAX_MENU_NUM - 1)*MAX_MENU_NUM + m_nFocusId%gridColumn;
						}
						else
						{
							m_nFocusId += gridColumn;
							if(m_nFocusId > MAX_ID-1)
								m_nFocusId = (m_nFocusId/MAX_MENU_NUM)*MAX_MENU_NUM + m_nFocusId%gridColumn;
						}
						break;

					default:
						break;
				}
			}
			else
			{
				// Unpaged grid: stepping past the end keeps only the column, e.g. 3 items, 2
				// columns, focus 2 → 4 → 4%2 = 0.
				m_nFocusId +=gridColumn;
				if(m_nFocusId > MAX_ID-1)
					m_nFocusId = m_nFocusId % gridColumn;
			}
			UpdateGridMenu();
			break;
			
			case 21:
			case 23:
			case 24:
			case 25:
			// These states show the transaction window, so the key goes to the DataForm instead of
			// moving menu focus.
			m_pBaseApp.m_pDataForm.keyReleased(keyCode);
			break;

		default:
			// List screens step to the next item with wraparound and reset descCounter.
			if(m_nFocusId == MAX_ID - 1)
				m_nFocusId = 0;
			else
				m_nFocusId++;
				
			UpdateListMenu();
			descCounter=0;	
			break;
			
			}
			break;
		}

		// Key -1 moves one row back in grid states and keeps the column, wrapping to the bottom
		// row.
		case -1:		
		scroll=0;
		switch(Base.m_eState)
		{
		case 3:		
		case 5:
		case 13:		
			if(MAX_MENU_NUM != MAX_ID)
			{																					
				switch(m_nFocusId/MAX_MENU_NUM)
				{
					case 0:
					case 1:
					case 2:
					case 3:	
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
				
						// Wrap from the top of a page. In the level grid (MAX_ID 5, 6 per page, 2
						// columns), focus 0 tries 6, which is past page end 5, so it drops to 4.
						// Focus 1 tries 7, which is not below 7, so it takes the other branch:
						// prevrow 0, adds (5/2)*2 = 4 to reach 5, which is past MAX_ID-1, so 3.
						if(m_nFocusId - gridColumn<((m_nFocusId/MAX_MENU_NUM)*MAX_MENU_NUM))
						{
							if((MAX_MENU_NUM/gridColumn)*gridColumn + m_nFocusId < MAX_ID+gridColumn)
							{
								m_nFocusId = (MAX_MENU_NUM/gridColumn)*gridColumn + m_nFocusId;
								if(m_nFocusId > MAX_MENU_NUM + (m_nFocusId/MAX_MENU_NUM - 1)*MAX_MENU_NUM - 1)
									m_nFocusId -= gridColumn;
							}
							else
							{
								int prevrow=0;
								if((MAX_ID)%MAX_MENU_NUM==0)
									prevrow = 1;
								m_nFocusId += (MAX_ID - ((MAX_ID/MAX_MENU_NUM - prevrow) * MAX_MENU_NUM))/gridColumn * gridColumn;
								if(m_nFocusId > MAX_ID - 1)
									m_nFocusId-=gridColumn;
							}
															
						}
						else
							m_nFocusId-=gridColumn;	
						break;

					default:
						break;
				}
			}
			else
			{
				// Unpaged wrap: with 3 items and 2 columns, focus 0 goes to (3/2)*2 + 0 = 2; focus
				// 1 reaches 3, is past the end and stays at 1.
				if(m_nFocusId-gridColumn < 0)
				{
					m_nFocusId = (MAX_ID/gridColumn) * gridColumn + m_nFocusId;
					if(m_nFocusId > MAX_ID - 1)
							m_nFocusId-=gridColumn;
				}
				else
					m_nFocusId-=gridColumn;
			}
			UpdateGridMenu();
			break;	
			
			case 21:
			case 23:
			case 24:
			case 25:
			m_pBaseApp.m_pDataForm.keyReleased(keyCode);
			break;

		default:
			if(m_nFocusId == 0)
				m_nFocusId = MAX_ID - 1;
			else
				m_nFocusId--;
			UpdateListMenu();
			descCounter=0;
			break;
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sets the fixed pixel layout shared by the draw methods. Only START_HEIGHT depends on the
	 * device, moving up by half of Base's diffY.
	 */
	Menu(Base base)
	{
		m_pBaseApp = base;
		MAX_ID_LEVEL = 0;
		scroll = 0;
		j=0;
		flag = false;
		m_nFocusId = 0;		
		
		nFreeLinkDir = true;	
		START_HEIGHT = 15 - m_pBaseApp.diffY/2;
		MENU_START_Y = 30;
		START_GRID_HEIGHT = 45;
		START_GRID_WIDTH = 40;
		MENU_GRID_WIDTH =100 ;
		MENU_GRID_HEIGHT = 80;
		GRID_BUTTON_HEIGHT = 60;
		GRID_FOCUS_WIDTH = 4;
		GRID_LOCK_X = 52;
		GRID_LOCK_Y = 5;
		GRID_STRING_GAP = 4;
		PROG_HGT = 10;
		
		
		PROG_RECTWIDTH = 1132;
		TxWindowYes = 40;
		TxWindowBack = 40;
		TxWindowWid = 220;
		TxWindowHgt = 200;
		TxWindowArcWid = 10;
		TxWindowArcHgt = 10;
		TxWindowYesDx = 2;
	
		menurectStartX = 50;
		MENU_HEIGHT = 57;
		menurectWidth  = 150;
		// Row height used by addTomenu to work out how many extra list rows fit on screen.
		menurectHeight = MENU_HEIGHT;
		menurectStartY = 0;
		MENU_RECT_START_HGT = 30;
		MENU_RECT_MENU_HGT = 50;	
			
	}
	
	/**
	 * Applies the purchase or text for the current state, then always sets the DataForm message to
	 * buff2. The message stays the blank "  " when a purchase succeeds, when the item is already
	 * at its cap, and for states with no case here. Each purchase costs 250 coins.
	 */
	void updateTx(int focus)
	{
		String buff="  ";
		String buff2 ="  ";
		switch(Base.m_eState)
		{
		case 18:
			buff2 = "You need 250 Coins to Unlock this level. ";
			break;
			
		case 19:
			// Buying the unlock takes 250 coins and adds 2 to levelsPurchased. It raises
			// unlock_level to the current game level if that is higher, then advances the level
			// and starts play in state 16. Example: level 4 and unlock_level 3 give unlock_level
			// 4, level 5 and currentFocus 4.
			if(m_pBaseApp.savedata.savecoins>=250)
			{
				m_pBaseApp.savedata.savecoins-=250;
				m_pBaseApp.savedata.levelsPurchased+=2;
				m_pBaseApp.savedata.levelComplete = false;
				if(m_pBaseApp.m_pGameThread.level > m_pBaseApp.savedata.unlock_level) 
					m_pBaseApp.savedata.unlock_level = m_pBaseApp.m_pGameThread.level;

				m_pBaseApp.m_pGameThread.level++;
				Base.m_eState = 16;
				m_pBaseApp.sound_stop();
				m_pBaseApp.m_pGameThread.freeBitmaps();
				
				m_pBaseApp.m_pGameThread.bcontinue  = false;
				m_pBaseApp.m_pGameThread.currentFocus = m_pBaseApp.m_pGameThread.level - 1;
			}
			else		
				buff2 = "You do not have sufficient Coins to Unlock this level. Please play the game to collect Coins. ";
			break;
			
		case 22:
			buff2 = "You do not have Lives to play the game. Do you want to buy Lives? ";
			break;
			
		case 23:
		case 30:
			// The cap is MAX_LIVES for the SAVELIVES slot and MAX_POWER for every other power; at
			// the cap nothing is charged.
			if(m_pBaseApp.savedata.powerPurchased[focus]<(focus!=DConsts.SAVELIVES?DConsts.MAX_POWER:DConsts.MAX_LIVES))
			{
			if(m_pBaseApp.savedata.savecoins>=250)
			{
				m_pBaseApp.savedata.powerPurchased[focus]++;
				m_pBaseApp.savedata.savecoins-=250;
			}
			else
			{
			       buff2 = "You do not have enough Coins to purchase the ";
			       
			       switch(focus)
			       {
			       case 0:
			       	buff = "Shield. "; 
			       	break;
			       case 1:
			       	buff = "Helmet. "; 
			       	break;
			       case 2:
			       	buff = "Magnet. "; 
			       	break;
			       case 3:
			       	buff = "Life. "; 
			       	break;
				case 4:
			       	buff = "Coin Doubler. "; 
			       	break;
				default:
					break;
			       }

			       buff2 = buff2 + buff;
			       buff2 = buff2 + "Please play the game to collect Coins. ";
				// On too few coins the state moves to 23, whose list screen paints the transaction
				// window; the previous state is saved so key -7 can return.
				Base.m_ePrevState = Base.m_eState;
				Base.m_eState = 23;

			}
			}
			break;
			
		case 24:
		case 31:
			// Ability upgrades share the cap MAX_ABLITY_BDURATION; on too few coins the screen
			// switches to state 24 the same way.
			if(m_pBaseApp.savedata.abilityUpgraded[focus]<DConsts.MAX_ABLITY_BDURATION)
			{
			if(m_pBaseApp.savedata.savecoins>=250)
			{
				m_pBaseApp.savedata.abilityUpgraded[focus]++;
				m_pBaseApp.savedata.savecoins-=250;
			}

			else
			{
		       buff2 = "You do not have enough Coins to upgrade the ability. Please play the game to collect Coins. ";
				Base.m_ePrevState = Base.m_eState;
				Base.m_eState = 24;
			}
			}
			break;			

		default:
			break;
		}
		m_pBaseApp.m_pDataForm.setMessage(buff2);
	}
	
	/**
	 * Picks the page that holds the focus. Example: 7 items, 4 per page, focus 5 gives 2 pages;
	 * page 1 is the first with 5 < 8, so the window is 4..8, clamped to 7. If the focus is past
	 * every page, the window is left unchanged.
	 */
	void UpdateGridMenu()
	{
		int noofcircle;
		if(MAX_MENU_NUM != MAX_ID)
		{
			noofcircle = (MAX_ID/MAX_MENU_NUM) + ((MAX_ID%MAX_MENU_NUM) == 0?0:1);

			for(int i=0;i<noofcircle;i++)
			{
				if(m_nFocusId  < (i+1) * MAX_MENU_NUM)
				{
					startFocusId  = i * MAX_MENU_NUM;
					endFocusId    = (i+1) * MAX_MENU_NUM;
					if(endFocusId > MAX_ID)
						endFocusId = MAX_ID;
					break;
				}
			}
		}
		else
		{
			startFocusId = 0;
			endFocusId   = MAX_MENU_NUM;
		}
	}

		/**
		 * Keeps a MAX_MENU_NUM-row window over a longer list. It jumps to either end on wraparound
		 * and slides one row when focus steps just past an edge. Example: 5 items, 4 rows, window
		 * 0..4: focus 4 equals endFocusId, so the window becomes 1..5.
		 */
		void UpdateListMenu() {
			if (MAX_MENU_NUM != MAX_ID) {
				if (m_nFocusId == 0) {
					startFocusId = 0;
					endFocusId   = MAX_MENU_NUM;
				} else if (m_nFocusId == MAX_ID - 1) {
					startFocusId = MAX_ID - MAX_MENU_NUM;
					endFocusId   = MAX_ID;
				} else if (m_nFocusId == endFocusId) {
					endFocusId   = m_nFocusId + 1;
					startFocusId = endFocusId - MAX_MENU_NUM;
				} else if (m_nFocusId == startFocusId - 1) {
					startFocusId = m_nFocusId;
					endFocusId   = startFocusId + MAX_MENU_NUM;
				} else {
					// When focus is inside the window, the window stays, except it is reset to the
					// top or clamped back inside MAX_ID.
					if (startFocusId == 0) {
						startFocusId = 0;
						endFocusId   = MAX_MENU_NUM;
					} else if (endFocusId > MAX_ID) {
						endFocusId   = MAX_ID;
						startFocusId = endFocusId - MAX_MENU_NUM;
					}
				}
			} else {
				startFocusId = 0;
				endFocusId   = MAX_MENU_NUM;
			}

			// Records whether items exist above or below the visible window.
			if (startFocusId > 0)
				drawUp = true;
			else
				drawUp = false;

			if (endFocusId < MAX_ID)
				drawDwn = true;
			else
				drawDwn = false;
		}

	
	/**
	 * State 11 draws an image-button menu over the splash art. The coin, power and ability states
	 * draw one row per visible item with an icon, texts, a price or action box and a scroll bar,
	 * then overlay the transaction window where needed.
	 */
	void DrawListMenu(Graphics g)
	{
	int i = 0,k=0,img=0;
	String buff2 = null,buff=null,ch=null;
	int x=0, y=0, x1=0,val=10,drawBox=0;
	Image 	localBit = null;
	int wid=0, hgt=0;

		switch(Base.m_eState)
		{	
		
		case 11:					
		
			g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH], (m_pBaseApp.Swidth-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH].getWidth())/2,(m_pBaseApp.Sheight-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH].getHeight())/2,
			0);


			localBit = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY];
			// The play button strip has 2 frames; frame 0 is always drawn and frame 1 is laid over
			// it when focus is 0.
			wid = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth()/2;
			hgt = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getHeight();
			x = m_pBaseApp.SCREEN_WIDTH - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_PLAY].getWidth()/2;			
			y = m_pBaseApp.Sheight/2 - 8;
		m_pBaseApp.cropBitmap(g, localBit, wid, hgt, x, y, 0, 0);

			if(m_nFocusId == 0)
				m_pBaseApp.cropBitmap(g, localBit, wid, hgt, x, y, 1, 0);

			localBit = null;
			localBit = m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION];
			x = m_pBaseApp.Swidth - wid/2;
			y += hgt;

			g.drawImage(localBit, x - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getWidth()/2, y, 0);
			// Two option plates are stacked. The menu and exit labels are centred on them and use
			// frame 0 when focused, 1 otherwise.
			g.drawImage(localBit, x - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getWidth()/2, y+m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight(), 0);

		m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_MENU], 
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_MENU].getWidth()/2, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_MENU].getHeight(), 
							x - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_MENU].getWidth()/4, y + m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()/2 - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_MENU].getHeight()/2, 
							m_nFocusId == 1?0:1, 0);

		m_pBaseApp.cropBitmap(g, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT], 
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT].getWidth()/2, m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT].getHeight(), 
							x - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT].getWidth()/4, y + m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()+
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_OPTION].getHeight()/2 - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_SPLASH_EXIT].getHeight()/2, 
							m_nFocusId == 2?0:1, 0);
			
			break;

		case 20:		
		case 21:
		case 23:
		case 24:
		case 25:
		case 30:
		case 31:
		
			// These layout fields are shared with DrawGridMenu, which also writes menurectStartX,
			// so they are reset before the list layout uses them.
			menurectStartX = 50;
			MENU_HEIGHT = 57;
			menurectWidth  = 150;
			x = 90;
			y =15;

		
		g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND], 
				(m_pBaseApp.Swidth-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getWidth())/2, 
				(m_pBaseApp.Sheight-m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BACKGROUND].getHeight())/2,
				0);
		
		Draw_CoinScore(g,3, 18-m_pBaseApp.diffY/2);	
		switch(Base.m_eState)
		{
		
		case 23:			
		case 30:
		buff="POWERS";
		break;
		case 24:			
		case 31:
		
		buff="ABILITY";
		break;
		
	case 20:
	case 21:
	buff = "COINS";
	break;

	default:
	break;
	
	}
		SFont.drawString(g, buff, (m_pBaseApp.Swidth-SFont.stringWidth(buff,m_pBaseApp.CFONT_HEIGHT))/2,START_HEIGHT,0,m_pBaseApp.CFONT_HEIGHT,5);

		// y is the price box's offset below each row's top. With START_HEIGHT 15, row 0 starts at
		// 15 + 30 = 45 and its box at 74; row 1 starts 57 px lower.
		y=29;
		for(i=startFocusId; i<endFocusId ; i++)
			{							
				SFont.drawString(g, menuLabel[i], menurectStartX, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y , 0,
					m_pBaseApp.CFONT_HEIGHT, 5);				

			// x1 is set back to the price box width on every row because the power branch below
			// lowers it to 20.
			x1 = 75;
			
				m_pBaseApp.cropBitmap(	
						g,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX], 
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
						 menurectStartX + x, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y,0, 0);

			for(k=1;k<13;k++)
				{
					m_pBaseApp.cropBitmap(	g,
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX],
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
							m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
							menurectStartX + x + 6*k ,
							START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y, 1, 0);
			
				}
				m_pBaseApp.cropBitmap(	g,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX],
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
						m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getHeight(),
							menurectStartX + x + x1,
						START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y, 2, 0);

  
				if(m_nFocusId == i)
				{
					if(m_pBaseApp.penDown)
						g.setColor(254, 254, 254);
					else
						g.setColor(254, 196, 70);
				}
				else 
					g.setColor(254, 196, 70);
					g.fillRoundRect(menurectStartX + x+3,START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y+3,x1,13,4,4);
				
				g.setColor(254, 254, 254);
				
				switch(Base.m_eState)
				{
				case 20:
				case 21:
				img = 6;
				// Coin rows use icon frame 6 and take their amount text from DConsts.FRUITS at the
				// item index.
				buff2="Purchase "+DConsts.FRUITS[i]+" Coins";
				buff = "       Buy";
				break;				
			case 23:							
			case 30:
			buff ="250 Coins";
				buff2=buff;
				
				img = i;
				// The price box is already drawn, so the smaller x1 only places the
				// purchased-count box.
				x1=20;

			SFont.drawString(g, "X",menurectStartX, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y+2, 0,
					m_pBaseApp.CFONT_HEIGHT, 5);

				g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX], menurectStartX+20, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y, 0);


				ch = m_pBaseApp.savedata.powerPurchased[i]+"";
				g.fillRoundRect(menurectStartX+x1+3,START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y+3,13,13,4,4);
				SFont.drawString(g, ch, menurectStartX+x1+ m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y + 3, 0,
					m_pBaseApp.CFONT_HEIGHT, 5);				
				
			break;
			
		case 24:				
		case 31:
		// val is fixed at 10, so every ability row shows the same percentage.
		buff2 = "Increase duration by "+val+"%";

		if(m_pBaseApp.savedata.abilityUpgraded[i]<DConsts.MAX_ABLITY_BDURATION)
			buff = "250 Coins";
		else buff = "       Full";

		// Ability rows 0..2 use icon frames 0..2; any later row uses frame 5.
		img= i<3?i:5;

				k = 0;
drawBox=0;
				  drawBox += m_pBaseApp.savedata.abilityUpgraded[i];
							x1 = 65;
		// upgrade level boxes, filled once the upgrade count reaches them
		for(k = 0; k < 5 ; k++)
		{
			// Boxes run right to left from x1 = 65. A box is filled once k + abilityUpgraded
			// exceeds 9, so a count of 7 fills k = 3 and 4, the two leftmost.
			g.drawImage(m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX], menurectStartX + x1 - k* (m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()+1), START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y, 0);
			
			if(k+drawBox>9)
				g.fillRoundRect(menurectStartX+x1+3-k*20,START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y+3,13,13,4,4);
		}

				break;

			default:
				break;
			}	

			// The description uses text style 1 only for the focused row while the pen is down,
			// and style 2 otherwise.
			SFont.drawString(g, buff2, menurectStartX, START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y + 15, 0,
					m_pBaseApp.CFONT_HEIGHT, m_nFocusId == i?m_pBaseApp.penDown?1:2:2);

	int barHgt = 220;

						// IMG_MENU_POWER is a 6-frame strip; frame img is drawn just left of the
						// row text.
						m_pBaseApp.cropBitmap(	g,
									m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER], 
									m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getWidth()/6,
									m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getHeight(),
									menurectStartX - m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_POWER].getWidth()/6-5,
									START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y, img,0);

						
						SFont.drawString(g, buff, menurectStartX + x + 3 + m_pBaseApp.m_pBaseBitmap[DConsts.IMG_MENU_BOX].getWidth()/3,
									START_HEIGHT + MENU_HEIGHT * (i - startFocusId) + MENU_START_Y  + y+3, 0, m_pBaseApp.CFONT_HEIGHT, 5);
						// A separator goes between visible rows but not after the last one.
						if(i<endFocusId-1)
						{
							g.setColor(254, 100, 0);
							g.fillRoundRect(m_pBaseApp.SCREEN_WIDTH/2 - 60, START_HEIGHT + MENU_HEIGHT * (i+1 - startFocusId) + MENU_START_Y  - 5,140,2,1,1); 
							
						}
						
						// scroll bar when not all items fit
						if(MAX_ID > MAX_MENU_NUM)
					{
					g.setColor(254, 254, 254);
					g.fillRoundRect(m_pBaseApp.SCREEN_WIDTH-15, START_HEIGHT+MENU_START_Y, 6, barHgt, 4, 4);
					g.setColor(254, 0, 0);
					// The thumb is barHgt/MAX_ID tall and moves by that much per item: with 5
					// items it is 44 px and sits 132 px down at focus 3.
					g.fillRoundRect(m_pBaseApp.SCREEN_WIDTH-16, START_HEIGHT+MENU_START_Y+m_nFocusId*(barHgt/MAX_ID), 8, barHgt/MAX_ID, 5, 5);
					} 	
			}	
			break;

	


		default:
		break;
		}

		// The transaction window is painted last so it covers the list.
		if(Base.m_eState == 23 || Base.m_eState == 24 || Base.m_eState == 21)
		{
			drawTxWindow(g);
		}
	}

/**
 * Draws a 220 x 200 box centred horizontally at y 45, with two outlines 2 px apart, and lets the
 * DataForm paint its title and message over it. On a 240 px wide screen the box starts at x 10.
 */
void drawTxWindow(Graphics g)
{
	int x0,y0;

	y0=45;
		x0  = (m_pBaseApp.Swidth-TxWindowWid)/2;

		

		g.setColor(254, 200, 110);
		g.fillRoundRect(x0, y0, TxWindowWid, TxWindowHgt, TxWindowArcWid,
				TxWindowArcHgt);

		g.setColor(0x01, 0x01, 0x01);
		g.drawRoundRect(x0, y0, TxWindowWid, TxWindowHgt, TxWindowArcWid,
				TxWindowArcHgt);
		g.drawRoundRect(x0 + 2 , y0 + 2, TxWindowWid - 4, TxWindowHgt - 4, TxWindowArcWid,
				TxWindowArcHgt);

				
	m_pBaseApp.m_pDataForm.paint(g);
		
}


	/**
	 * tick counts Draw calls; scroll is the single label-scroll offset shared by whichever item
	 * has focus.
	 */
	int 	tick, scroll, j;
	boolean flag, nFreeLinkDir;	
	int nFreeLinkWidth, nFreeLinkMover, nFreeLinkWait;
	/**
	 * startFocusId and endFocusId bound the visible window as a half-open range of label indices.
	 */
	int hgt, endFocusId, startFocusId, height_y, CoinScore;
	/**
	 * MAX_ID is the item count of the current screen, MAX_MENU_NUM how many are shown at once;
	 * both are set by addTomenu each frame.
	 */
	int gridColumn, MAX_ID, MAX_MENU_NUM, MAX_ID_LEVEL;
	boolean lockIt, drawUp, drawDwn;
	
	/**
	 * Absolute index of the focused item into menuLabel, not relative to the window.
	 */
	int m_nFocusId;
	int menutimer, herop, shineheight, MENUHGHT, menuItem, slideX, remFruits, descCounter, nextFocus;
	int getUseCount, xyz;
	int START_HEIGHT,START_GRID_WIDTH,START_GRID_HEIGHT,MENU_GRID_WIDTH,MENU_GRID_HEIGHT;
	int GRID_BUTTON_HEIGHT ,GRID_FOCUS_WIDTH,GRID_LOCK_X,GRID_LOCK_Y,GRID_STRING_GAP, PROG_HGT, PROG_RECTWIDTH;
	int TxWindowWid,TxWindowHgt,TxWindowArcWid,TxWindowArcHgt, TxWindowBack,TxWindowYes,TxWindowYesDx;
	int menurectStartX, MENU_HEIGHT,menurectWidth,menurectHeight,menurectStartY, MENU_RECT_START_HGT, MENU_RECT_MENU_HGT;
	/**
	 * Label slots filled by Append; 30 is the most one rebuild can hold.
	 */
	String menuLabel[] = new String[30];
	int MENU_START_Y;
	int[] counter = new int[3], anim = new int[3], abc=new int[3];
}
