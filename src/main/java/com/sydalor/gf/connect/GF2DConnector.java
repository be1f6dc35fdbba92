/*
 * Pairs one locator with one 2D plug and connects during construction, so the plug gets the
 * locator's point at once and again on each locator change.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.connect.event.GFLocatorEvent;

public class GF2DConnector extends GFConnector {
	protected GFLocator locator;
	protected GF2DPlug plug;
public GF2DConnector(GFLocator aLocator, GF2DPlug aPlug) {
	super();
	locator = aLocator;
	plug = aPlug;
	connect();
}
public GFLocator getLocator() {
	return locator;
}
public GFPlug getPlug() {
	return plug;
}
public void locatorChanged(GFLocatorEvent e) {
	plug.setPoint(e.getLocator().toPoint());
}
}
