/*
 * Stores listeners in a HashSet, locking on the set itself for each change, so equal listeners are
 * kept once and their order is unspecified. getListeners copies the set under the lock and returns
 * an iterator over that copy. Callers can walk the copy while other threads add or remove
 * listeners. save writes each Serializable listener from such a copy as a key/listener pair.
 */
package com.sydalor.base.event;

import java.util.HashSet;
import java.util.Iterator;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventListener;

//---------------------------------------------------------------------------

/**
 * Keeps a set of event listeners.
 **/
public class OSIHashedEventDispatcher implements Serializable {

	protected HashSet listeners;

//---------------------------------------------------------------------------

	public OSIHashedEventDispatcher() {
		this.listeners = new HashSet( );
	}
	
//---------------------------------------------------------------------------

	public void addListener( EventListener l ) {
		synchronized ( listeners ) {
			listeners.add ( l );
		}
	}

//---------------------------------------------------------------------------

	public void removeListener( EventListener l ) {
		synchronized ( listeners ) {
			listeners.remove ( l );
		}
	}

//---------------------------------------------------------------------------

	public Iterator getListeners() {
		HashSet clone;
		
		synchronized ( listeners ) {
			// The clone is a snapshot: its iterator never sees later add or remove calls.
			clone = ( HashSet ) listeners.clone ( );
		}
		
		return clone.iterator ( );
	}

//---------------------------------------------------------------------------

    public void save ( ObjectOutputStream s, String listenerKey ) throws IOException {
		Iterator iter = getListeners ( );
		while ( iter.hasNext ( ) ) {
			EventListener l = ( EventListener ) iter.next ( );
			// Listeners that are not Serializable are skipped silently, and no terminator is
			// written.
			if ( l instanceof Serializable )  {
				s.writeObject ( listenerKey );
				s.writeObject ( l );
			}
		}
    }
	
//---------------------------------------------------------------------------

}
