/*
 * Empty bodies for the three GFToolKeyListener callbacks; subclasses override only the key events
 * they need.
 */
package com.sydalor.gf.tool.event;

public abstract class GFToolKeyAdapter implements GFToolKeyListener
{
	public void toolKeyDown(GFToolKeyEvent e)
	{
	}

	public void toolKeyTyped(GFToolKeyEvent e)
	{
	}

	public void toolKeyUp(GFToolKeyEvent e)
	{
	}
}
