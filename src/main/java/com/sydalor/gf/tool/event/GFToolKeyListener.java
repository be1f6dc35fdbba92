/*
 * Key callbacks for a tool, for down, typed and up, each receiving a GFToolKeyEvent.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFToolKeyListener extends EventListener
{
	public void toolKeyDown(GFToolKeyEvent e);
	public void toolKeyTyped(GFToolKeyEvent e);
	public void toolKeyUp(GFToolKeyEvent e);
}
