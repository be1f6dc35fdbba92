/*
 * Single callback for a tool's completion, receiving a plain GFToolEvent.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFToolListener extends EventListener
{
	public void toolCompleted(GFToolEvent e);
}
