package com.sydalor.gf.tool.event;

import java.util.EventListener;

/**
 * The GFButtonToolListener interface provides methods
 * for interested parties to listen for button 
 * pressing and similar events triggered by a tool.
 *
 * @see GFTool
 */
public interface GFButtonToolListener extends EventListener
{
	/**
	 * The button has been pressed.
	 */
	public void toolButtonPressed(GFToolEvent aToolEvent);
}
