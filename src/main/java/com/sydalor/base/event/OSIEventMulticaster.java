/*
 * Builds a binary tree of listeners in which each node holds two children, a and b, and either
 * child may be another node. Removal walks the tree by reference identity and returns a pruned
 * copy, made through the runtime subclass's zero-argument constructor, instead of changing any
 * existing node. Searching uses the same identity walk. Saving writes each Serializable leaf as a
 * key/listener pair, a's leaves before b's, and skips leaves that are not Serializable.
 */
package com.sydalor.base.event;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EventListener;

//---------------------------------------------------------------------------

/**
 * Chains two event listeners; either side may itself be a multicaster.
 **/
public abstract class OSIEventMulticaster
               implements EventListener, Serializable {

	/**
	 * Left and right children; each may be a plain listener, another multicaster or null.
	 */
	protected EventListener a;
	protected EventListener b;
	
//---------------------------------------------------------------------------

	public OSIEventMulticaster(EventListener firstArg,
							EventListener secondArg) {
		a = firstArg;
		b = secondArg;
	}
	
//---------------------------------------------------------------------------

	public OSIEventMulticaster() {
	}
	
//---------------------------------------------------------------------------

	public EventListener normalize() {
		// A node missing one child collapses to the other child, so (l, null) yields l and (null,
		// null) yields null.
		if (a == null)
			return b;
		if (b == null)
			return a;

		return this;
	}
	
//---------------------------------------------------------------------------

	public static EventListener removeInternal(EventListener ll, EventListener oldl) {
		// The comparison is by identity, not equals, so only the very same object matches; a null
		// tree stays null.
		if (ll == oldl || ll == null) {
			return null;
		} else if (ll instanceof OSIEventMulticaster)  {
			return ((OSIEventMulticaster)ll).remove(oldl);
		} else {
			return ll;
		}
	}
	
//---------------------------------------------------------------------------

	protected EventListener remove(EventListener oldl) {
		// A direct child match removes that child by returning its sibling unchanged; the sibling
		// is not searched for further copies of oldl.
		if (oldl == a) return b;
		if (oldl == b) return a;
		
		EventListener newFirst = a;
		if (a instanceof OSIEventMulticaster) {
			newFirst = ((OSIEventMulticaster) a).remove(oldl);
		}

		EventListener newSecond = b;
		if (b instanceof OSIEventMulticaster)
			newSecond = ((OSIEventMulticaster) b).remove(oldl);

		// Both references unchanged means oldl was not found below, so this node is reused and no
		// copy is made.
		if (newFirst == a && newSecond == b) {
			return this;	// it's not here
		}

		try {
			// A new node of the runtime subclass is filled in directly, so each subclass needs an
			// accessible zero-arg constructor; a child that became null is kept as null here and
			// is not collapsed.
			OSIEventMulticaster xx = (OSIEventMulticaster)getClass().newInstance();
			xx.a = newFirst;
			xx.b = newSecond;
			return xx;
		} catch ( java.lang.NoSuchMethodError ee ) {
			System.out.println(new StringBuffer().append(
					"Constructor with zero args not defined for ").append(
					getClass().getName()).toString());
			throw ee;
		} catch ( Exception ee ) {
			System.out.println(new StringBuffer().append(
					"Zero arg constructor for ").append(
					getClass().getName()).append(
					" is not accessible").toString());
			System.out.println(ee);
			// If the class cannot be instantiated, the failure is logged and the whole result is
			// null.
			return null;
		}
	}
	
//---------------------------------------------------------------------------

	public boolean contains(EventListener oldl) {
		if (a == oldl || b == oldl) return true;
		
		if (a != null)
			if (a instanceof OSIEventMulticaster) {
				OSIEventMulticaster xx = (OSIEventMulticaster) a;
				if (xx.contains(oldl)) return true;
			}

		if (b != null)
			if (b instanceof OSIEventMulticaster) {
				OSIEventMulticaster xx = (OSIEventMulticaster) b;
				if (xx.contains(oldl)) return true;
			}

		return false;
	}
	
//---------------------------------------------------------------------------

	public static boolean contains(EventListener ll, EventListener oldl) {
		// Identity is checked first, so a single listener passed as ll matches itself, and null
		// matched with null returns true.
		if (ll == oldl) return true;

		if (ll instanceof OSIEventMulticaster) {
			return ((OSIEventMulticaster) ll).contains(oldl);
		} else {
			return false;
		}
	}
	
//---------------------------------------------------------------------------

	public void saveInternal(ObjectOutputStream s, String listenerKey) throws IOException {
		// Nested nodes are flattened, so every Serializable leaf gets its own pair under the same
		// key.
		if (a instanceof OSIEventMulticaster) {
		    ((OSIEventMulticaster) a).saveInternal(s, listenerKey);
		} else if (a instanceof Serializable) {
		    s.writeObject(listenerKey);
		    s.writeObject(a);
		}
		
		if (b instanceof OSIEventMulticaster) {
		    ((OSIEventMulticaster) b).saveInternal(s, listenerKey);
		} else if (b instanceof Serializable) {
		    s.writeObject(listenerKey);
		    s.writeObject(b);
		}
	}
	
//---------------------------------------------------------------------------

	public static void save(ObjectOutputStream s, String listenerKey,
	                                   EventListener l) throws IOException {
		// An empty set writes nothing at all; any terminator is left for the caller to write.
		if (l == null) {
			return;
		} else if (l instanceof OSIEventMulticaster) {
			((OSIEventMulticaster)l).saveInternal(s, listenerKey);
		} else {
			if (l instanceof Serializable) {
			    s.writeObject(listenerKey);
			    s.writeObject(l);
			}
		}
	}
	
//---------------------------------------------------------------------------

}
