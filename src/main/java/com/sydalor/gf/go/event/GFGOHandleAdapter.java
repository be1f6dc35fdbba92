/*
 * Implements every GFGOHandleListener callback as an empty method, so a subclass overrides only
 * the handle requests it answers.
 */
package com.sydalor.gf.go.event;

public abstract class GFGOHandleAdapter implements GFGOHandleListener {

public void goNeedsHandles(GFGOHandleEvent evt) {}

public void goNeedsPositionHandle(GFGOHandleEvent evt) {}

public void goNeedsStartConnectionHandles(GFGOHandleEvent evt) {}

public void goNeedsEndConnectionHandles(GFGOHandleEvent evt) {}  

}
