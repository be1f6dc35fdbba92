/*
 * Adds to the GFUIEventListener callbacks hooks that name a GFTool delegated for, a
 * GFDrawingManager on activation and deactivation, and a completion call.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.event.GFUIEventListener;
import com.sydalor.gf.tool.GFTool;

public interface GFToolDelegate extends GFUIEventListener
{
	public void beginDelegationFor(GFTool tool);
	public void endDelegationFor(GFTool tool);
	
	public void activated(GFDrawingManager dm);
	public void deactivated(GFDrawingManager dm);
	
	public void complete();
}
