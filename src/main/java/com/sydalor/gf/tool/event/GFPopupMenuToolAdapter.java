/*
 * Empty toolNeedsMenu lets subclasses implement GFPopupMenuToolListener without writing that
 * method.
 */
package com.sydalor.gf.tool.event;

public abstract class GFPopupMenuToolAdapter implements GFPopupMenuToolListener
{
	public void toolNeedsMenu(GFPopupMenuToolEvent e)
	{
	}
}
