/*
 * Creates the peer of a given component on its own thread and then wakes threads waiting on that
 * component's monitor. OSIImage's createImage helpers wait there until the shared Frame is
 * displayable.
 */
package com.sydalor.base.image;

import java.awt.Component;

class OSIPeerCreator implements Runnable {
	protected Component	comp;
	
//---------------------------------------------------------------------------

	public OSIPeerCreator( Component comp ) {
		this.comp = comp;
	}

//---------------------------------------------------------------------------
	
	public void run() {
		// addNotify and notifyAll run under the component's lock, so a waiter cannot miss the
		// notify between its isDisplayable check and its wait.
		synchronized ( comp ) {
			comp.addNotify( );
			comp.notifyAll( );
		}
	}

//---------------------------------------------------------------------------
	
	public void start( ) {
		Thread t = new Thread( this, "OSIImage Peer Creator" );
		t.start();
	}

//---------------------------------------------------------------------------

}
