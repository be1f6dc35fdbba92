/*
 * Lets listeners choose the popup menu for a GFPopupMenuTool. The event starts with the tool's
 * current menu; a listener may replace it permanently, replace it for this event only, or veto by
 * clearing it.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFPopupMenuTool;

import java.awt.PopupMenu;

public class GFPopupMenuToolEvent extends GFToolEvent
{
	protected PopupMenu menu;
	protected GFDrawingMouseEvent mouseEvent;
	
	public GFPopupMenuToolEvent(GFPopupMenuTool t, GFDrawingMouseEvent e)
	{
		super(t);
		mouseEvent = e;
		// Copied at construction, so if the tool's menu is null the event starts out already
		// vetoed.
		menu = t.getMenu();
	}
	
	public GFDrawingMouseEvent getMouseEvent()
	{
		return mouseEvent;
	}
	
	public PopupMenu getMenu()
	{
		return menu;
	}
	
	public void setMenu(PopupMenu menu)
	{
		// Also writes through to the tool's setMenu; passing null vetoes this event and clears the
		// tool's menu as well.
		this.menu = menu;
		((GFPopupMenuTool)getTool()).setMenu(menu);
	}

	// one time only menu setting -- will not be propagated back 
	// to the GFTool
	public void setMenuOnce(PopupMenu menu)
	{
		this.menu = menu;
	}
	
	/**
	 * Veto is not a separate flag, only a null menu: veto() after setMenu discards the choice here
	 * while the tool keeps it, and a later non-null set lifts the veto.
	 */
	public boolean isVetoed()
	{
		if (menu != null)
			return false;
		else
			return true;
	}

	public void veto()
	{
		menu = null;
	}
}
