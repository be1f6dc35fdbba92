/*
 * Gives empty bodies for all three GFGOMetaListener callbacks, so a subclass overrides only the
 * ones it needs.
 */
package com.sydalor.gf.go.event;

public abstract class GFGOMetaAdapter implements GFGOMetaListener {

public void goNeedsAttributeState(GFGOMetaEvent evt) {}

public void goNeedsMetaObject(GFGOMetaEvent evt) {}

public void goNeedsPositionState(GFGOMetaEvent evt) {} 

}
