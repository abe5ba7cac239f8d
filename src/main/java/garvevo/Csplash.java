/*
 * Runs the splash sequence with one Draw call per frame. A centred logo shows for 40 frames. The
 * sound on/off state follows, with STATE_SPLASH stored as the next state. Then the splash picture
 * shows, and once count1 passes 80 it adds a blinking tap prompt or a SELECT soft key.
 */
package garvevo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Csplash {

	Base	mid;
	Image	logo;
	int	count1, i;

	Csplash( Base base )
	{
		mid = base;
		count1 = 0;
		i = 0;

		// If loading fails, the error is only printed and logo stays null.
		try {
			logo = Image.createImage( "/logo.jpg" );
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	void Draw( Graphics g )
	{
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, mid.getWidth(), mid.getHeight());
		if( count1 < 40 )
		{
			g.drawImage( logo,( mid.Swidth - logo.getWidth() ) / 2, ( mid.Sheight - logo.getHeight() ) / 2, 0 );
			count1++;
		}
		else if( count1 == 40 )
		{
			mid.drawSoundBox( g );
			mid.switchState( DConsts.STATE_SOUND_ONOFF );
			Base.m_eNextState = DConsts.STATE_SPLASH;
		}

		else
		{
			g.drawImage( mid.m_pBaseBitmap[DConsts.IMG_SPLASH], ( mid.Swidth - mid.m_pBaseBitmap[DConsts.IMG_SPLASH].getWidth() ) / 2, ( mid.Sheight - mid.m_pBaseBitmap[DConsts.IMG_SPLASH].getHeight() ) / 2, 0 );
			if( count1 > 80 )
			{
	                         if( mid.touch_enabled )
				    {
				        // The prompt shows while i is 0 to 5 and hides while i is 6 to 11; i
				        // resets on the next call, giving a 13-frame blink with 6 frames lit.
				        if( i < 6 )
				        {
				            g.setColor(0, 0, 0);
				            // The black bar is sized from the string padded with spaces, so it is
				            // wider than the text it sits behind.
				            g.fillRect( ( mid.Swidth - SFont.stringWidth( "Tap Screen to Continue   ", mid.CFONT_HEIGHT ) ) / 2, mid.Sheight - 2 * mid.CFONT_HEIGHT, SFont.stringWidth( "Tap Screen to Continue   ", mid.CFONT_HEIGHT ), mid.CFONT_HEIGHT );
				            SFont.drawString( g, "Tap Screen to Continue", ( mid.Swidth - SFont.stringWidth( "Tap Screen to Continue   ", mid.CFONT_HEIGHT ) ) / 2, mid.Sheight - 2 * mid.CFONT_HEIGHT, 0, mid.CFONT_HEIGHT, 3 );
				            i++;
				        }
				        else if( i < 12 )
				        {
				            i++;
				        }
				        else
				        {
				            i = 0;
				        }
				    }
				    else
				 	mid.drawSoftKey( g, "SELECT",null );
			 }
                   
			count1++;
		}
	}
}
