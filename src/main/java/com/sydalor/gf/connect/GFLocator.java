/*
 * Base for objects that compute a point on a target graphic object and announce when that point
 * may have moved. Changed listeners are chained through a multicaster, and the locator hooks into
 * its target only while at least one listener exists, through the subclass's listenToTarget and
 * unlistenToTarget. The listener field is transient, so it is written by hand as key/listener
 * pairs ended by null and re-added through addChangedListener on read.
 */
package com.sydalor.gf.connect;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.event.GFLocatorChangedListener;
import com.sydalor.gf.connect.event.GFLocatorEvent;
import com.sydalor.gf.connect.event.GFLocatorEventMulticaster;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class GFLocator implements Serializable {
	protected transient GFLocatorChangedListener changedListener;
public abstract GFLocator copyForTarget(GFGO aGO);
protected GFLocator copyForTargetInto(GFLocator locator) {
	return locator;
}
public abstract GF2DPoint toPoint();
public abstract GFGO getTarget();
/**
 * Subclasses extend equals with their own fields; hashing the target alone keeps equal locators
 * hashing equal.
 */
public int hashCode() {
	return getTarget().hashCode();
}
public boolean equals(Object other) {
	if (this == other)
		return true;
	if (other == null || this.getClass() != other.getClass())
		return false;
	if (this.getTarget() != ((GFLocator) other).getTarget())
		return false;
	return true;
}
public void addChangedListener(GFLocatorChangedListener listener) {
	changedListener = GFLocatorEventMulticaster.add(changedListener, listener);
	// The flag keeps the target from being subscribed a second time when further listeners are
	// added.
	if ((changedListener != null) && (!isListeningToTarget)) {
		listenToTarget();
		isListeningToTarget = true;
	}
}
public void removeChangedListener(GFLocatorChangedListener listener) {
	changedListener = GFLocatorEventMulticaster.remove(changedListener, listener);
	// The target is released only once the last listener is gone.
	if ((changedListener == null) && isListeningToTarget) {
		unlistenToTarget();
		isListeningToTarget = false;
	}
}
protected void triggerChangedEvent() {
	// Reads the field once, so the null check and the call use the same multicaster even if
	// listeners change meanwhile.
	GFLocatorChangedListener l = changedListener;
	if (l != null) l.locatorChanged(new GFLocatorEvent(this));
}
/**
 * Starts listening to the target while this locator has changed listeners.
 */
protected abstract void listenToTarget();
protected abstract void unlistenToTarget();
/**
 * Whether this locator is currently registered as a listener on its target.
 */
protected boolean isListeningToTarget = false;
/**
 * Key written ahead of the changed listener in the stream; readObject interns what it reads so
 * registerEventListener can compare it with ==.
 */
protected static final String changedListenerK = "changedL";
private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		writeEventListeners(s);
		s.writeObject(null); // marks the end of the listener list
}
protected void writeEventListeners(ObjectOutputStream s) throws IOException {
	OSIEventMulticaster.save(s, changedListenerK, changedListener);
}
private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		Object listenerTypeOrNull;
		while (null != (listenerTypeOrNull = s.readObject())) {
			String listenerType = ((String)listenerTypeOrNull).intern();
			registerEventListener(listenerType, s.readObject());
		}
}
/**
 * A subclass saving more listener types can override this and fall back to it; an unknown key
 * returns false and its listener is dropped.
 */
protected boolean registerEventListener(String listenerType, Object l) throws IOException {
		if (listenerType == changedListenerK) {
			addChangedListener((GFLocatorChangedListener)l);
			return true;
		}
		return false; // unknown listener type
}
}
