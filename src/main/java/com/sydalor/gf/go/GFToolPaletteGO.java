package com.sydalor.gf.go;

import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFCompositeGO;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.tool.GFGOAction;
import com.sydalor.gf.tool.GFGOActionTool;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.GFToolCategory;
import com.sydalor.gf.tool.GFToolPalette;
import com.sydalor.gf.tool.GFToolPaletteElement;
import com.sydalor.gf.tool.event.GFPaletteCategoryEvent;
import com.sydalor.gf.tool.event.GFPaletteListener;
import com.sydalor.gf.tool.event.GFPaletteToolEvent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Palette object that displays the palette.
*/
public class GFToolPaletteGO extends GFCompositeGO implements GFPaletteListener, 
	GFGOAction {

	// the defaults 
	public static int defaultButtonWidth = 19; 
	public static int defaultButtonHeight = 19;
	
	// the tool sizes 
	public int buttonWidth = defaultButtonWidth; 
	public int buttonHeight = defaultButtonHeight; 

	// the palette and the mapping between its elements and their GOs
	protected GFToolPalette palette;
	/**
	 * The map is bidirectional: each palette element maps to its button GO, and each button maps
	 * back to its element. Both entries are added and removed as a pair.
	 */
	protected Hashtable paletteMap = new Hashtable();
	
public GFToolPaletteGO(final GFToolPalette palette) {
	super();
	setPalette(palette); 
}

/**
* Create an auto attached canvas to manage the palette view.
*
* @return The drawing canvas. 
 */
public GFDrawingCanvas newDrawingCanvas() {
	// The canvas is sized for two columns of buttons, categories and tools, plus one pixel.
	GFDrawingCanvas canvas = new GFDrawingCanvas((defaultButtonWidth*2)+1,
		(defaultButtonHeight*2)+1);
	GFDrawingManager mgr = canvas.getManager();
	mgr.add(this);
	mgr.setTool(new GFGOActionTool(this));
	
	return canvas;
}

/**
* Make a copy of this object for use in diagram and palette editors.
*
* @return The copy.
*/
public GFGO copyForCreation() {
	return copyForCreationInto(new GFToolPaletteGO(palette)); 
}

/**
* Setup the immediate state of this object to correctly reflect the
* settings of the master. 
*
* @param copy The copy to setup.
* @return The copy.
*/
protected GFGO copyForCreationInto(final GFGO copy) {
	super.copyForCreationInto(copy); 
	GFToolPaletteGO pal = (GFToolPaletteGO)copy; 
	// The children copied above are not mapped to the palette, so they go, and the copy's own
	// buttons are rebuilt at this object's size.
	pal.removeAll();
	pal.releaseGOs();
	pal.buttonWidth = buttonWidth; 
	pal.buttonHeight = buttonHeight;
	if (pal.palette != null)
		pal.buildGOs();
	return copy; 
}

/**
* Action handling.
*
* @param mgr The manager on which the action is performed.
* @param go The go on which the mouse event occurred 
* @param e The mouse event. 
*/
public void performAction(GFDrawingManager mgr, GFGO go, 
	GFDrawingMouseEvent e) {

	// nothing to do without a GO or a palette
	if ((go == null)||(palette == null)) return;

	// get the tool or category
	Object toolOrCategory = paletteMap.get(go);
	if (toolOrCategory == null) return;
	
	// check for tool
	if (toolOrCategory instanceof GFTool)
		palette.setTool((GFTool)toolOrCategory);
	// check for category
	else if (toolOrCategory instanceof GFToolCategory)
		palette.setCategory((GFToolCategory)toolOrCategory);
}

/**
* Set the size of the GO representing a tool.
*
* @param buttonWidth The button width
* @param buttonHeight The button height
 */
public void setToolSize(int buttonWidth, int buttonHeight) {
	if ((buttonWidth != this.buttonWidth)||
		(buttonHeight != this.buttonHeight)) {
		// Existing buttons have the old size, so they are thrown away and rebuilt at the new size.
		releaseGOs();
		this.buttonWidth = buttonWidth;
		this.buttonHeight = buttonHeight;
		// Without a palette there is nothing to build until one is set.
		if (palette != null)
			buildGOs();
	}
}

/**
* Return the palette this object is mapped to. 
*
* @return The palette.
 */
public GFToolPalette getPalette() {
	return palette; 
}

/**
* Set the palette this object maps. 
*
* @param palette The palette to map. 
*/
public void setPalette(final GFToolPalette palette) {
	if (this.palette != palette) {
		if (this.palette != null) {
			// The listener is removed before the GOs are released, so events from the old palette
			// cannot reach a map that is half cleared.
			this.palette.removeToolPaletteListener(this);
			releaseGOs();
		}
		this.palette = palette;
		if (this.palette != null) {
			buildGOs();
			this.palette.addToolPaletteListener(this);
		}
	}
}

/**
* A category was added to the palette.
*
* @param e The event.
 */
public void toolCategoryAdded(GFPaletteCategoryEvent e) {
	GFToolCategory category = e.getCategory();
	buildGO(category);
	repositionCategories();
	// The new category is selected only if the palette already reports it as current.
	if (category == e.getPalette().getCategory())
		selectCategory(category);
	redraw();
}

/**
* A category was selected.
*
* @param e The event.
 */
public void toolCategorySelected(GFPaletteCategoryEvent e) {
	selectCategory(e.getCategory());
	redraw();
}

/**
* A category was removed from the palette.
*
* @param e The event.
 */
public void toolCategoryRemoved(GFPaletteCategoryEvent e) {
	releasePair(e.getCategory());
	repositionCategories();
	redraw();
}

/**
* A tool was added to a category.
*
* @param e The event.
 */
public void toolAdded(GFPaletteToolEvent e) {
	// Only the current category's tools have buttons, so changes in other categories are ignored.
	if (e.getCategory() == e.getPalette().getCategory()) {
		buildGO(e.getTool());
		repositionTools();
		redraw();
	}
}

/**
* A tool of the current category was selected
*
* @param e The event.
 */
public void toolSelected(GFPaletteToolEvent e) {
	selectTool(e.getTool());
	redraw();
}

/**
* A tool was removed from a category.
*
* @param e The event.
 */
public void toolRemoved(GFPaletteToolEvent e) {
	if (e.getCategory() == e.getPalette().getCategory()) {
		releasePair(e.getTool());
		repositionTools();
		redraw();
	}
}

/**
* Build a GO for a palette element.
*
* @param e the palette element
 */
protected void buildGO(GFToolPaletteElement e) {
	OSIImage image = e.getOSIImage();
	// A missing image gives a blank button of the button size, as a missing file does.
	if (image == null)
		image = new OSIImage(buttonWidth, buttonHeight);
	GFButtonGO go = new GFButtonGO(image, 0, 0, 
		buttonWidth, buttonHeight);
	paletteMap.put(e, go);
	paletteMap.put(go, e);
}

/**
* Builds the GOs for a list of palette elements.
*
* @param elements a list of palette elements
 */
protected void buildGOs(Vector elements) {
	for (Enumeration e = elements.elements(); e.hasMoreElements();)
		buildGO((GFToolPaletteElement)e.nextElement());
}

/**
* Builds the GOs for the palette from scratch.
 */
protected void buildGOs() {
	buildGOs(palette.getCategories());
	repositionCategories();
	selectCategory(palette.getCategory());
}

/**
* Computes the vector of mapped palette categories.
*
* @return a vector with categories 
 */
protected Vector getCategories() {
	Vector gos = new Vector();
	
	if (palette != null) {
		for (Enumeration e = palette.getCategories().elements();
			e.hasMoreElements(); ) {
			Object obj = e.nextElement();
			if (paletteMap.containsKey(obj))
				gos.addElement(obj);
		}
	}

	// mapped categories the palette doesn't list are added at the end
	for (Enumeration e = paletteMap.elements(); e.hasMoreElements();) {
		// Map values include both elements and GOs, so the instanceof check keeps only the
		// categories that are mapped as values.
		Object obj = e.nextElement();
		if (obj instanceof GFToolCategory)
			if (!gos.contains(obj))
				gos.addElement(obj);
	}
	return gos;
}

/**
* Repositions the category GOs (vertical down)
 */
protected void repositionCategories() {
	repositionGOs(getCategories(), 0, 0);
}

/**
* Computes the vector of mapped tools, those of the current
* category first.
*
* @return a vector with tools 
 */
protected Vector getTools() {
	Vector gos = new Vector();
	
	if (palette != null) {
		GFToolCategory category = palette.getCategory();
		
		if (category != null)
			for (Enumeration e = category.getTools().elements();
				e.hasMoreElements(); ) {
				Object obj = e.nextElement();
				if (paletteMap.containsKey(obj))
					gos.addElement(obj);
			}
	}
	
	// mapped tools the current category doesn't list are added at the end
	for (Enumeration e = paletteMap.elements(); e.hasMoreElements();) {
		Object obj = e.nextElement();
		if (obj instanceof GFTool)
			if (!gos.contains(obj))
				gos.addElement(obj);
	}
	return gos;
}

/**
* Repositions the tool GOs (in a column right of the categories)
 */
protected void repositionTools() {
	repositionGOs(getTools(), buttonWidth, 0);
}

/**
* Repositions the GOs of a list of palette elements (vertical down)
 */
protected void repositionGOs(Vector gos, int startX, int startY) {
	int x = startX, y = startY;
	
	for (Enumeration e = gos.elements(); e.hasMoreElements();) {
		// The map lookup gives the button for each element; the button is shifted so its top-left
		// lands at (x, y).
		GF2DGO elt = (GF2DGO)paletteMap.get(e.nextElement());
		GF2DRectangle d = elt.displayBox();
		elt.translate(x-d.x, y-d.y);
		// The element is added again on every reposition. The effect of repeated adds depends on
		// GFCompositeGO.
		add(elt);
		y += buttonHeight;
	}
}

/**
* Selects the GO for a category and builds the GOs for the
* tools of the selected category. 
*
* @param category requested category
 */
protected void selectCategory(GFToolCategory category) {
	// The old category's tool buttons are dropped before this category's tools are built, so only
	// one category's tools are ever mapped.
	releaseTools();
	selectGO(category, getCategories());
	
	if (category != null) {
		buildGOs(category.getTools());
		repositionTools();
		// The tool is selected through palette.getTool(), so the highlight follows the palette and
		// not the category argument.
		selectTool(palette.getTool());
	}
}

/**
* Selects the GO for a tool
*
* @param tool requested tool
 */
protected void selectTool(GFTool tool) {
	selectGO(tool, getTools());
}

/**
* Selects the GO of a palette element contained in a list of elements 
*
* @param selected the element whose GO is to be selected
* @param elements the list of palette elements
 */
protected void selectGO(Object selected, Vector elements) {
	for (Enumeration e = elements.elements(); e.hasMoreElements();) {
		Object elt = e.nextElement();
		Object obj = paletteMap.get(elt);
		if (obj instanceof GFButtonGO)
			((GFButtonGO)obj).setState(elt == selected);
	}
}

/**
* Releases the GO for a palette element
*
* @param obj the palette element
 */
protected void releasePair(Object obj) {
	if (obj != null) {
		Object gobj = paletteMap.get(obj);
		if (gobj != null) {
			paletteMap.remove(obj);
			// The recursive call removes the reverse entry. When it reaches the GO, its lookup
			// returns null, and the GO is removed from this composite.
			releasePair(gobj);
		}
		if (obj instanceof GF2DGO)
			remove((GF2DGO)obj);
	}
}

/**
* Releases all GO for tools of the current category.
 */
protected void releaseTools() {
	for (Enumeration e = getTools().elements(); e.hasMoreElements();)
		releasePair(e.nextElement());
}

/**
* Releases all GO objects representing tools or categories
 */
protected void releaseGOs() {
	for (Enumeration e = paletteMap.elements(); e.hasMoreElements();) {
		Object obj = e.nextElement();
		if (obj instanceof GF2DGO)
			remove((GF2DGO)obj);
	}
	// All GOs have been removed from the composite, so the whole map is replaced instead of
	// clearing it entry by entry.
	paletteMap = new Hashtable();
}
}
