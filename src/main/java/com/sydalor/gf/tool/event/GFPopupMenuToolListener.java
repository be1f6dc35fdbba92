/*
 * Single callback through which a popup menu tool lets listeners supply, change or veto its menu.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFPopupMenuToolListener extends EventListener
{
	public void toolNeedsMenu(GFPopupMenuToolEvent e);
}
