/*
 * Wraps a message into screen-width lines, draws a scrolling window of those lines with a
 * scrollbar, and turns key releases into scrolling or state changes on Base. setMessage fills
 * lineStr, sets lineCount and endLine, and resets startLine to 0. paint draws from startLine and
 * stores in lineEnd the first line it did not draw. keyReleased compares endLine with lineEnd to
 * allow down scrolling, so paint must run after setMessage before scrolling down works.
 */
package garvevo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DataForm {
	int fontHGT 			= 12;
	int aboutusINC			= 0;
	int helpstrX			= 50;
	int nameDECY			= 0;
	int rectX				= 0;
	int rectY				= 60;
	int rectWidth			= 238;
	int rectHeight			= 220;
	int strHeight			= 20;
	/**
	 * The constructor subtracts base.differY and paint adds it back, so text starts at y 40 while
	 * differY keeps its construction value (differY 10 gives field 30, currentY 40).
	 */
	int currentYValue	 	= 40;
	int rightButtonWidth	= 90;
	int buttonHeight 		= 20;
	int strback_x			= 0;
	int strback_y			= 16;
	/**
	 * Negative, so paint stops drawing lines at height-30.
	 */
	int DechelpHgtSTR		= -30;
	int up_x				= 11;
	int up_y				= 93;
	int down_x				= 11;
	int down_y				= -50;
	int view_width			= 45;
	int title_x				= 7;
	int LevelXDEC			= 20;
	int ScoreXINC			= 20;
	int scorenumGAPY		= 25;
	int numscrX				= 10;
	int numlvelX			= 10;
	int transparent_boxX	= 10;
	int transparent_boxY	= 35;
	int boxrow				= 10;
	int boxcolumn			= 9;
	int scrollBottomY		= 210;
	int scrollX				= 215;
	int scrollY				= 52;
	int barHeight			= 15;
	int totalDisplayLine	= 11;
	
	short start = 32;
	String	msg;
	String	defaultStr = " ";
	/**
	 * Starts with 5 slots; checkLength grows it by 5 whenever wrapping reaches the end.
	 */
	String[]	lineStr	= {null, null, null, null, null};
	String title;
	Base	m_pBaseApp;
	int  tmp_y;
	boolean draw_ok;
	boolean draw_title;
	/**
	 * After setMessage, endLine equals lineCount; lineEnd is written only by paint.
	 */
	int	lineCount, startLine, endLine, lineEnd;
	int curIndex;
	int	width, height;
	int	spaceHeight = 4;
	int	endCount;
	int[] backColor = {255, 255, 255};
	int[] foreColor = {0, 0, 0};
	Font	font =  Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private boolean updwn=true;
    private int baxno=0;
	int rectRound1 = 20;
	int rectRound2 = 20;

	public DataForm (Base base) {
		m_pBaseApp = base;
		width			= base.Swidth;
		height			= base.Sheight;
		currentYValue -= base.differY;
	}
	
	public void setTitle (String str, boolean s) {
		title = str;
		draw_title = s;
	}
	
	public void paint (Graphics g) {
		int	lastPara = 20;
		int	currentY = currentYValue+ m_pBaseApp.differY;
		// States 23, 24 and 25 push the text 50 pixels lower.
		if (Base.m_eState==23 || Base.m_eState==24 || Base.m_eState==25) currentY +=50;
				
			// setMessage always leaves lineCount at 1 or more, so this branch runs only before any
			// message is set.
			if (lineCount == 0) {
			
				g.setColor(foreColor[0], foreColor[1], foreColor[2]);
				// Centres defaultStr; for example, width 240 and string width 4 give x = 118.
				g.drawString(defaultStr, (width-font.stringWidth(defaultStr))/2, (m_pBaseApp.Sheight-fontHGT)/2, lastPara);
		
		} else {
			g.setColor(foreColor[0], foreColor[1], foreColor[2]);
			int i = startLine;
			for (; i < lineCount; currentY += strHeight, i++) {
				// Stops before a line whose bottom would reach height-30. With height 320 and
				// strHeight 20, the line at y 270 (bottom 290) is not drawn.
				if(currentY + strHeight >= height+DechelpHgtSTR)
					break;
				SFont.drawString(g, lineStr[i],helpstrX, currentY,lastPara,fontHGT,5);

			}
			// Index of the first undrawn line, or lineCount if every remaining line fit.
			lineEnd = i;
		}
		tmp_y = currentY;
		scrollBar(g, scrollX,scrollY, scrollBottomY, lineCount, totalDisplayLine, startLine, lineEnd, 0, barHeight);
		m_pBaseApp.drawSoftKey(g,null,"Back");

	}

	/**
	 * Places the thumb in proportion to curstart over count minus maxdisplayableitems. With
	 * scrolldowny 210 and thumb 15, scrolldiff is 195; with count 21 and max 11, t is 10, so
	 * curstart 4 gives v = 78. Nothing is drawn when all items fit (t <= 0).
	 */
	public void scrollBar (Graphics g, int scrollx,int scrollupy, int scrolldowny, int count, int maxdisplayableitems, int curstart, int curend, int currentselect, int thumbHeight)
	{ 
		try
		{ 
			int scrolldiff = scrolldowny - thumbHeight;
			int v = 0,t;	
			t=count-maxdisplayableitems;		
			    if(t > 0)
			    {
			        v = (scrolldiff*curstart)/t;
		  	        // Snaps the thumb to the bottom of the track when the last item is the current
		  	        // end.
		  	        if (((curend-currentselect < maxdisplayableitems)&&(curend == count-1)))
		  	        	v = scrolldiff;
		  	        
		  	        
					g.setColor(60,60,60);
					// scrolldowny is used as the track height, not as a bottom coordinate.
					g.fillRect(scrollx-2, scrollupy, 6, scrolldowny);
					g.setColor(255,255,128);
											g.drawRect(scrollx-2, scrollupy, 6, scrolldowny);
					// The thumb is inset by one pixel inside the outlined track.
					g.fillRect(scrollx-1, scrollupy+v+1, 5, (thumbHeight-1));
			    }	
			}catch (Exception e) {
          e.printStackTrace();
        }
	}

	public void setBackgroundColor (int r, int g, int b) {
		backColor[0] = r;
		backColor[1] = g;
		backColor[2] = b;
	}
	
	public void setForegroundColor (int r, int g, int b) {
		foreColor[0] = r;
		foreColor[1] = g;
		foreColor[2] = b;
	}

	public void setMessage (String msg) {
		int		counter = 0;
		int		tempWidth = 0, curWidth = 0;
		// The usable line width leaves room for one "M" plus the view_width margin.
		int		stdWidth = width-font.stringWidth("M")-view_width;
		startLine = 0;
		lineCount = 0;
		lineStr[lineCount] = "";
		
		// The trailing space makes the final word go through the space branch, so it is appended.
		msg = msg + " ";
		char[] strData = msg.toCharArray();
		
		boolean space = false;
		
		for (int i = 0; i < strData.length; i++) {
			// tempWidth measures only the pending run from counter to i; curWidth holds the width
			// already committed to the current line.
			tempWidth += SFont.charWidth(strData[i] ,m_pBaseApp.CFONT_HEIGHT);
			// On a line break, pending characters are flushed and a fresh empty line is started
			// with both widths reset.
			if (strData[i] == '\r' ||strData[i] == '\n') {
				lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter);
				
				lineCount++;
		checkLength (lineCount);
				lineStr[lineCount] = "";
				curWidth = 0;
				tempWidth = 0;
				counter = i+1;
				
			} else if (strData[i] == ' ') {
				// Commits the pending word plus its space, then re-measures the whole line.
				lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter) + " ";
				tempWidth = 0;
				curWidth = SFont.stringWidth(lineStr[lineCount], 16);
				counter = i+1;
				space = true;
			} else {
				// On overflow after an earlier space, the pending word moves to a new line. With
				// no space, the word is split: its chars so far stay on this line and the next
				// line starts empty.
				if (tempWidth + curWidth > stdWidth) {
					if (space) {
						lineCount++;
		checkLength (lineCount);
						lineStr[lineCount] = new String(strData, counter, i-counter);
						space = false;
					} else {
						lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter);
						lineCount++;
		checkLength (lineCount);
						lineStr[lineCount] = "";
					}
					
					// counter = i keeps the overflowing character pending, so the new run is
					// measured from that character alone.
					tempWidth = SFont.charWidth(strData[i] ,16);
					curWidth = SFont.stringWidth(lineStr[lineCount], 16);
					counter = i;
				} 
			}
		} 
		// Counts the last, still open line.
		lineCount++;
		checkLength (lineCount);
		endLine = lineCount;
	}
	
	/**
	 * Same wrapping as setMessage(String), but it measures with fontHGT and keeps a 30-pixel
	 * margin.
	 */
	public String[] setMessage (String msg,int wd) {
		int		counter = 0;
		int		tempWidth = 0, curWidth = 0;
		int		stdWidth =width-SFont.stringWidth("M",fontHGT) - 30;
		startLine = 0;
		lineCount = 0;
		lineStr[lineCount] = "";
		
		msg = msg + " ";
		char[] strData = msg.toCharArray();
		
		boolean space = false;
		
		for (int i = 0; i < strData.length; i++) {
			tempWidth += 	SFont.charWidth(strData[i] ,fontHGT);
			if (strData[i] == '\r' ||strData[i] == '\n') {
				lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter);
				
				lineCount++;
		checkLength (lineCount);
				lineStr[lineCount] = "";
				curWidth = 0;
				tempWidth = 0;
				counter = i+1;
				
			} else if (strData[i] == ' ') {
				lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter) + " ";
				tempWidth = 0;
				curWidth = SFont.stringWidth(lineStr[lineCount], fontHGT);
				counter = i+1;
				space = true;
			} else {
				if (tempWidth + curWidth > stdWidth) {
					if (space) {
						lineCount++;
		checkLength (lineCount);
						lineStr[lineCount] = new String(strData, counter, i-counter);
						space = false;
					} else {
						lineStr[lineCount] = lineStr[lineCount] + new String(strData, counter, i-counter);
						lineCount++;
		checkLength (lineCount);
						lineStr[lineCount] = "";
					}
					
					tempWidth =	SFont.charWidth(strData[i] ,fontHGT);
					curWidth = SFont.stringWidth(lineStr[lineCount], fontHGT);
					counter = i;
				} 
			}
		} 
		lineCount++;
		checkLength (lineCount);
		endLine = lineCount;
		// Returns the field array itself, not a copy.
		return lineStr;
	}
	
	/**
	 * Grows the array by 5 when lineCount reaches its length; for example, length 5 and lineCount
	 * 5 give a new array of 10. Callers run this after each lineCount++ and before writing
	 * lineStr[lineCount], so that index is always in range.
	 */
	public void checkLength (int lineCount) {
		if (lineCount == lineStr.length) {
			String[]	temp = new String[lineStr.length + 5];
			System.arraycopy(lineStr, 0, temp, 0, lineStr.length);
			lineStr = null;
			lineStr = temp;
			System.gc();
		}
	} 
		 
    public void keyReleased(int keyCode) {
 		if(keyCode == -2) {
           // Scrolls down only while lines remain below the last drawn one.
           if(endLine > lineEnd)
 	        startLine++;
         }else if(keyCode == -1){
			 if(startLine > 0)	
				startLine--;
  		}
		else if (keyCode != -5 && keyCode != -6)
		{
			// right soft key
			if (keyCode == -7) {
				if (!m_pBaseApp.touch_enabled && Base.m_eState != 2 && Base.m_eState == 0) {}
				// In state 1 this key turns sound off and moves on to state 2 only when the
				// previous state was 0.
				if (Base.m_eState == 1) {
					m_pBaseApp.m_pCsplash.count1++;
					m_pBaseApp.bSound = false;
					if (Base.m_ePrevState == 0)
						m_pBaseApp.switchState(2);
				} else if (Base.m_eState == 6) {
					m_pBaseApp.switchState(11);
				} else {
					m_pBaseApp.switchState(Base.m_ePrevState);
				}
			}
		}
		else if (Base.m_eState == 1)
		{
			// fire or left soft key
			m_pBaseApp.m_pCsplash.count1++;
			m_pBaseApp.bSound = true;
			// Returns to state 3 if it came from there, otherwise goes to state 2, with sound on.
			if (Base.m_ePrevState == 3)
				m_pBaseApp.switchState(Base.m_ePrevState);
			else
				m_pBaseApp.switchState(2);
		}
		else if (Base.m_eState == 2)
		{
			// State 2 ignores this key until the splash counter passes 80.
			if (m_pBaseApp.m_pCsplash.count1 > 80) {
				m_pBaseApp.switchState(11);
				m_pBaseApp.m_pCsplash.logo = null;
			}
		}
		else if (Base.m_eState == 6)
		{
			m_pBaseApp.midlet.destroyApp(true);
		}
		else
		{
			m_pBaseApp.switchState(Base.m_ePrevState);
		}
	}
	
	/**
	 * Returns the index of the first space, or -1; for "ab c" it gives 2.
	 */
	int  getIndex(String msg)
	{
		for(int i=0;i<msg.length();i++)
		if(msg.charAt(i)==' ')
		return i;
		
		return -1;
	}
	
	/**
	 * Draws only a clipWidth by clipHeight window of the image at (x,y) by shifting the image up
	 * and left by the offset. With offsetX 20, image column 20 lands at x. It returns false if
	 * drawing throws, and the clip is then not reset to full screen.
	 */
	private boolean clipImage(Graphics g, int x,int y,Image image,int offsetX,int offsetY,int clipWidth, int clipHeight)
	{
		boolean ok = true;
		try
		{	
			g.setClip(x , y,clipWidth ,clipHeight);
			g.drawImage(image,x - offsetX,y - offsetY ,0);
			g.setClip(0 , 0,width ,height);
		}
		catch(Exception e)
		{
			ok = false;
			
		}
		return ok;
	}
	
}
