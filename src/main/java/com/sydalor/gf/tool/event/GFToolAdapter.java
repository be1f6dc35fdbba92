/*
 * Gives GFToolListener an empty toolCompleted for subclasses to override as needed.
 */
package com.sydalor.gf.tool.event;

public abstract class GFToolAdapter implements GFToolListener
{
	public void toolCompleted(GFToolEvent e)
	{
	}
}
