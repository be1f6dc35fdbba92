/*
 * Keeps a drawing manager's active tool in step with a palette: each of the six palette callbacks,
 * for a category or tool being added, selected or removed, hands the palette's current tool to the
 * manager.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.tool.event.GFPaletteCategoryEvent;
import com.sydalor.gf.tool.event.GFPaletteListener;
import com.sydalor.gf.tool.event.GFPaletteToolEvent;

import java.io.Serializable;

class GFPvtPaletteDwgMgrAdapter implements GFPaletteListener, Serializable {
	protected GFDrawingManager manager;
	
/**
 * The manager is stored as given; if it is null, every callback throws a NullPointerException.
 */
public GFPvtPaletteDwgMgrAdapter(GFDrawingManager dm) {
	manager = dm;
	}
public void toolCategoryAdded(GFPaletteCategoryEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
public void toolCategorySelected(GFPaletteCategoryEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
public void toolCategoryRemoved(GFPaletteCategoryEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
public void toolAdded(GFPaletteToolEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
public void toolSelected(GFPaletteToolEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
public void toolRemoved(GFPaletteToolEvent e) {
	manager.setTool(e.getPalette().getTool());
	}
}
