package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.event.GFPopupMenuToolEvent;
import com.sydalor.gf.tool.event.GFPopupMenuToolListener;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;

import java.awt.PopupMenu;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
	This tool responds to mouse down/up events
	which may bring up a popup menu.
*/
public class GFPopupMenuTool extends GFTool {
	protected static String defaultImageName;
	
	protected PopupMenu backgroundMenu;
	protected transient GFPopupMenuToolListener menuListener;
	
	protected static final String menuListenerK = "menuL";
public GFPopupMenuTool() {
	this(null);
	}
public GFPopupMenuTool(PopupMenu aMenu) {
	setMenu(aMenu);
	}
/** Sets the popup menu to be the specified <code>menu</code>. */
public void setMenu(PopupMenu m) { this.backgroundMenu = m ; }
/** Returns the receiver's popup menu. */

public PopupMenu getMenu() {
	return this.backgroundMenu;
	}

public String getDefaultImageName() {
	// Lazily borrows the selection tool's image name once and shares it across all instances.
	if(defaultImageName == null)
		defaultImageName = new GFSelectionTool().getDefaultImageName();
	return defaultImageName;
	}
/**
	Basic behaviour for a mouse down event is to
	select the <code>GO</code> the user is trying
	to "hit" and bring up its popup menu.
	@see GFTool
*/
protected void basicProcessMouseDown(GFDrawingMouseEvent e) {
	// The object under the mouse is selected first so a menu opened for it matches the selection.
	if(e.isPopupDown()){
		GFGO theGO = e.getGraphicObject();
		if (theGO != null)
			this.selectGO(theGO, e);
		// Platforms differ on whether the popup trigger comes on press or release, so both
		// handlers check it.
		if (e.isPopupTrigger())
			processPopupTrigger(e);
		e.setHandled(true);
		}
	}
protected void basicProcessMouseUp(GFDrawingMouseEvent e) {
	if (e.isPopupTrigger()) {
		processPopupTrigger(e);
		e.setHandled(true);
		}
	}
/**
	Show menu at mouse location if so indicated by aMouseDownEvent
*/
protected void processPopupTrigger(GFDrawingMouseEvent e) {
	PopupMenu menu = null;
	GFGO theGO = e.getGraphicObject();
	// A menu from the object comes first; the tool's own menu, or one from listeners, is the
	// fallback.
	if (theGO != null)
		menu = theGO.triggerNeedsMenuEvent(e);
	if(menu == null)
		menu = triggerNeedsMenuEvent(e);
	if(menu != null) {
		getManager().getCanvas().show(menu, e.getViewLocation(), false);
		e.setHandled(true);
		}
	}
public void addPopupMenuToolListener(GFPopupMenuToolListener l) {
	menuListener = GFToolEventMulticaster.add(menuListener, l);
	}
public void removePopupMenuToolListener(GFPopupMenuToolListener l) {
	menuListener = GFToolEventMulticaster.remove(menuListener, l);
	}
protected PopupMenu triggerNeedsMenuEvent(GFDrawingMouseEvent e) {
	GFPopupMenuToolListener ml = menuListener;
	// With a listener registered, its answer is used even when null, and the stored menu is then
	// not shown.
	if(ml != null) {
		GFPopupMenuToolEvent mle = new GFPopupMenuToolEvent(this, e);
		ml.toolNeedsMenu( mle );
		return mle.getMenu();
		}
	return this.getMenu();
	}
protected void writeEventListeners(ObjectOutputStream s) throws IOException  {
	super.writeEventListeners(s);
	// The transient listener chain is written under this key so it can be re-registered on read.
	OSIEventMulticaster.save(s, menuListenerK, menuListener);
	}
protected boolean registerEventListener(String key, Object eventListener) throws IOException {
	if (super.registerEventListener(key, eventListener))
		return true;
	else { // check if this is a listener and we know what to do with it
		// Identity comparison works because the key is matched against this same interned
		// constant.
		if (key == menuListenerK) {
			addPopupMenuToolListener((GFPopupMenuToolListener) eventListener);
			return true;
			}
		else
			return false;
		}
	}
}
