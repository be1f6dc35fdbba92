/*
 * Combines two tool delegates into one GFToolDelegate. Each delegate callback declared here
 * forwards to a and then to b. The UI event callbacks are not written here and must come from the
 * superclass GFUIEventMulticaster. add builds a new node and returns its normalize() result,
 * remove returns the result of removeInternal, and both cast to GFToolDelegate.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.event.GFUIEventMulticaster;
import com.sydalor.gf.tool.GFTool;

import java.util.EventListener;

public class GFToolDelegateMulticaster
	extends GFUIEventMulticaster
	implements GFToolDelegate
{
	public GFToolDelegateMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}
	
	public GFToolDelegateMulticaster()
	{
		super();
	}
	
	public static GFToolDelegate add(GFToolDelegate a, GFToolDelegate b)
	{
		return (GFToolDelegate)(new GFToolDelegateMulticaster(a, b).normalize());
	}
	
	public static GFToolDelegate remove(GFToolDelegate a, GFToolDelegate b)
	{
		return (GFToolDelegate)(OSIEventMulticaster.removeInternal(a, b));
	
	}
	
	/**
	 * Both halves must be GFToolDelegate or the cast throws ClassCastException; an exception from
	 * a stops b from being called.
	 */
	public void beginDelegationFor(GFTool tool)
	{
		((GFToolDelegate)(a)).beginDelegationFor(tool);
		((GFToolDelegate)(b)).beginDelegationFor(tool);
	}
	
	public void endDelegationFor(GFTool tool)
	{
		((GFToolDelegate)(a)).endDelegationFor(tool);
		((GFToolDelegate)(b)).endDelegationFor(tool);
	}
	
	public void activated(GFDrawingManager dm)
	{
		((GFToolDelegate)(a)).activated(dm);
		((GFToolDelegate)(b)).activated(dm);
	}
	
	public void deactivated(GFDrawingManager dm)
	{
		((GFToolDelegate)(a)).deactivated(dm);
		((GFToolDelegate)(b)).deactivated(dm);
	}
	
	public void complete()
	{
		((GFToolDelegate)(a)).complete();
		((GFToolDelegate)(b)).complete();
	}
}
