package com.sydalor.gf.tool.adapter;

import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.GFToolPalette;
import com.sydalor.gf.tool.event.GFToolAdapter;
import com.sydalor.gf.tool.event.GFToolEvent;

import java.io.Serializable;

/**
 * GFDefaultToolSelector listener is used for
 * selecting the default tool upon completion of a tool.
 * Notice that it does not set a category. Only the tool itself.
 *
 * @see GFPaletteListener
 * @see GFTool
 */
public class GFDefaultToolSelector extends GFToolAdapter implements Serializable
{
	protected GFToolPalette palette;

	/**
	 * Creates a new adapter using the specified palette.
	 *
	 * @param aToolPalette Tool palette holding proper tools.
	 */
	public GFDefaultToolSelector(GFToolPalette aToolPalette)
	{
		super();
		palette = aToolPalette;
	}

	/**
	 * Retrieves the default tool and selects it.
	 *
	 * @param aToolEvent Tool completed event.
	 */
	public void toolCompleted(GFToolEvent aToolEvent)
	{
		// Reselecting only on a change avoids a redundant tool selected event when the default
		// tool itself completes; the category is left as it is.
		GFTool defTool = palette.getDefaultTool();
		if (aToolEvent.getTool() != defTool)
			palette.setTool(defTool);
	}
}
