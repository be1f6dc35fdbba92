/*
 * Groups palette tools under one image, keeping them in insertion order without duplicates. When a
 * palette is set, it is told about each addition and removal.
 */
package com.sydalor.gf.tool;

import java.util.Vector;

public class GFToolCategory extends GFToolPaletteElement {

public GFToolPalette palette;
public GFTool defaultTool;
public Vector tools = new Vector();

public GFToolCategory(String anImageName){
	setImage(anImageName);
	}

public void setPalette(GFToolPalette aPalette){ palette = aPalette; }

public void addTool(GFTool aTool){ 
	if( includesTool(aTool) ) return;
	tools.addElement(aTool); 
	if( palette != null )
		palette.triggerToolAddedEvent(this,aTool);
	}

public boolean removeTool(GFTool aTool){ 
	if( includesTool(aTool) ){
		if( defaultTool == aTool ) defaultTool = null;
		tools.removeElement(aTool); 
		if( palette != null ){
			// If the removed tool is the palette's current tool in this category, the palette's
			// tool is cleared before the removal event fires.
			if( palette.getCategory() == this &&
					palette.getTool() == aTool ){
				palette.setTool(null);
				}
			palette.triggerToolRemovedEvent(this,aTool);
			}
		return true;
		}
	return false;
	}

public boolean includesTool( GFTool aTool ){ 
	return tools.contains(aTool);
	}

public GFTool getDefaultTool(){ 
	// Lazily falls back to the first tool and caches it; returns null when the category is empty.
	if( defaultTool == null && tools.size() > 0 )
		defaultTool = (GFTool)tools.elementAt(0);
	return defaultTool; 
	}
	
public void setDefaultTool( GFTool aTool ){ 
	// Adds the tool if it is missing, so the default is always one of the tools.
	addTool(aTool);
	defaultTool = aTool; 
	}

public Vector getTools(){ return tools; }


}
