/*
 * Single callback through which hover tools hand a GFHoverEvent to registered listeners.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFHoverListener extends EventListener
{
	public void hoverChanged(GFHoverEvent e);
}
