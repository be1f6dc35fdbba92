package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.event.GFLocatorChangedListener;
import com.sydalor.gf.connect.event.GFLocatorEvent;
import com.sydalor.gf.go.event.GFGOHandleEvent;

import java.io.Serializable;
import java.util.Vector;

/**
 * Links a locator on a source graphic object to a plug on a target graphic
 * object.  targetNeedsHandles() and targetNeedsPositionHandle() are passed
 * on to the plug.
 */

public abstract class GFConnector implements GFLocatorChangedListener, Serializable {
	protected boolean connected = false;
public GFGO getSource() {
	return getLocator().getTarget();
}
public abstract GFLocator getLocator();
public GFGO getTarget() {
	return getPlug().getTarget();
}
public abstract GFPlug getPlug();
public GF2DPoint getLocation() {
	return getLocator().toPoint();
}
/*
 * Returns all connectors connected to this connector's source that
 * have the same locator as this connector.
 */
public Vector getColocatedSourceConnectors() {
	// Returns a fresh vector from the source; removing this connector from it does not disconnect
	// anything.
	Vector connectors = getSource().getConnectors(getLocator());
	connectors.removeElement(this);
	return connectors;
}
/*
 * Returns all connectors connected to this connector's target that
 * have the same point as this link's location.
 */
public Vector getColocatedTargetConnectors() {
	Vector connectors = getTarget().getConnectors(getLocation());
	connectors.removeElement(this);
	return connectors;
}
/**
 * Idempotent; the flag is set first so re-entrant calls do nothing.
 */
public void connect() {
	if (connected) return;
	connected = true;
	// Registering as a listener makes the locator begin listening to its own target.
	getLocator().addChangedListener(this);
	getSource().basicAddConnector(this);
	getTarget().basicAddConnector(this);	
	// Fires once so the plug snaps to the current location right after connecting.
	getLocator().triggerChangedEvent();
}
public void disconnect() {
	if (!connected) return;
	connected = false;
	// Removing the last listener also stops the locator from listening to its target.
	getLocator().removeChangedListener(this);
	getSource().basicRemoveConnector(this);
	getTarget().basicRemoveConnector(this);	
}
public abstract void locatorChanged(GFLocatorEvent e);
public void targetNeedsHandles(GFGOHandleEvent e) {
	getPlug().targetNeedsHandles(e);
}
public void targetNeedsPositionHandle(GFGOHandleEvent e) {
	getPlug().targetNeedsPositionHandle(e);
}
/*
 * Returns a connector suited to the plug's type, or null if there is none.
 */
public static GFConnector newFor(GFLocator locator, GFPlug plug) {
	// Only 2D plugs have a connector type; any other plug yields null.
	if (plug instanceof GF2DPlug) return newFor(locator, (GF2DPlug) plug);
	return null;
}
public static GFConnector newFor(GFLocator locator, GF2DPlug plug) {
	return new GF2DConnector(locator, plug);
}
}
