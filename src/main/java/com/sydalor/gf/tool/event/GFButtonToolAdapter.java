package com.sydalor.gf.tool.event;

/**
 * GFButtonToolAdapter class provides default implementations
 * for the GFButtonToolListener methods.
 *
 * @see GFButtonToolListener
 */
public abstract class GFButtonToolAdapter implements GFButtonToolListener
{
	/**
	 * User pressed a button .
	 */
	public void toolButtonPressed(GFToolEvent aToolEvent) {}
}
