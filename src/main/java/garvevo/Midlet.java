package garvevo;

import javax.microedition.midlet.MIDlet;

/**
 * @Midlet : Entry Class
 * 			<p> Class is used to initialize the {@link Base} object.
 */
public class Midlet extends MIDlet{
	/**
	 * Game Object
	 */
	public Base m_pBase;
	public Midlet()
	{		
		// The Base must exist before its thread is built, and the thread wraps Base as its
		// Runnable, so these steps keep this order.
		this.m_pBase = new Base(this);	
		this.m_pBase.gameThread = new Thread(this.m_pBase);
		this.m_pBase.display.setCurrent(this.m_pBase);
	}
	/**
	 *  Method called When game start.
	 *  <p> starts the game thread of {@link Base}
	 */
	public void startApp() {
		try
		{					
			// A Thread can be started only once, so a second startApp after a pause throws here
			// and the catch resumes the game the way showNotify does, by clearing appPaused.
			this.m_pBase.gameThread.start();
				
		}catch(Exception e)
		{
			this.m_pBase.showNotify();
		}
	}
	 /**
	 	* Method called when the application is paused. 
	 	*<p> stops the sound and marks the game as paused.
	 	*/
	public void pauseApp() {
		this.m_pBase.sound_stop();			
		this.m_pBase.appPaused = true;
	}
	/**
	 *  Method called on exit. 
	 *  @param unconditional boolean type which indicates unconditional exist.
	 *  <p> call <a href="Base.html#Shutdown()">Shutdown() </a> method of Base class.
	 */
	public void destroyApp(boolean unconditional) {
		// The state switch runs before Shutdown so the game leaves its current state before
		// resources are released.
		this.m_pBase.switchState( 33 );		
		this.m_pBase.Shutdown();
		notifyDestroyed();		
	}	
}
