/*
 * Wraps a composite of graphic objects in an optional visible rectangle that limits both drawing
 * and hit-testing. When visibleArea is set, point queries outside it find nothing, intersection
 * queries are clipped to it, displayBox reports it, and drawing happens on a clipped copy of the
 * graphics context that is disposed afterwards. With visibleArea null, queries and the display box
 * fall through to the composite unchanged. The area can be set directly or derived from the union
 * of the children's boxes, moves with the composite on translation, and can be outlined on demand.
 */
package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFCompositeGO;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGraphicObject;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;

/** A composite graphic object that clips its display to a visible area.
 */
public class GFClippedCompositeGO extends GFCompositeGO {

/**
 * The outline is drawn only when this is true and visibleArea is non-null.
 */
protected boolean showVisibleArea = false;
/**
 * null means no clipping.
 */
protected GF2DRectangle visibleArea = null;
protected Color visibleAreaLineColor = GFGraphicObject.getDefaultLineColor();

/**
 * Used internally by <code>copyForCreation</code>
 */
public GFClippedCompositeGO () {
}


public GFGO copyForCreation () {
	return copyForCreationInto(new GFClippedCompositeGO());
}


protected GFGO copyForCreationInto (GFGO go) {
	super.copyForCreationInto(go);
	GFClippedCompositeGO c = (GFClippedCompositeGO)go;
	c.visibleArea = visibleArea;
	c.showVisibleArea = showVisibleArea;
	c.visibleAreaLineColor = visibleAreaLineColor;
	return go;
}


public GFGO graphicObjectContaining (GF2DPoint pt) {
	// Points outside the visible area cannot hit children, since those parts are clipped from
	// view.
	if ((visibleArea == null) || visibleArea.inside(pt))
		return super.graphicObjectContaining(pt);
	else
		return null;
}


public GFGOArray graphicObjectsContaining (GF2DPoint pt) {
	if ((visibleArea == null) || visibleArea.inside(pt))
		return super.graphicObjectsContaining(pt);
	else
		return new GFUnsortedGOArray(0);
}


public GFGOArray graphicObjectsIntersecting (GF2DRectangle rect) {
	GF2DRectangle clipped = rect;
	// Example: query (0, 0, 100, 100) with visible area (50, 50, 100, 100) searches only (50, 50,
	// 50, 50); a disjoint query becomes empty and never reaches the children.
	if (visibleArea != null)
		clipped = clipped.intersection(visibleArea);
	if (clipped.isEmpty())
		return new GFUnsortedGOArray();
	else
		return super.graphicObjectsIntersecting(clipped);
}


public GFGOArray graphicObjectsContainedBy (GF2DRectangle rect) {
	// Unlike the intersection query, the rectangle is passed on unclipped.
	return super.graphicObjectsContainedBy (rect);
}


public GF2DRectangle displayBox () {
	// Callers see the clip rectangle even when the children extend beyond it or cover less.
	if (visibleArea != null)
		return visibleArea;
	else
		return super.displayBox();
}


public void display (GFGraphics g) {
	// Clips a copy so the caller's graphics context keeps its own clip; the copy is disposed after
	// drawing.
	GFGraphics cg = g.create();
	if (visibleArea != null)
		cg.clipRect(visibleArea.x, visibleArea.y,
		            visibleArea.width, visibleArea.height);
	super.display(cg);
	// The outline is drawn after the children and inside the same clip, so it appears on top.
	displayVisibleArea(cg);
	cg.dispose();
}


public void displayShape (GFGraphics g) {
	GFGraphics cg = g.create();
	if (visibleArea != null)
		cg.clipRect(visibleArea.x, visibleArea.y,
		            visibleArea.width, visibleArea.height);
	super.displayShape(cg);
	displayVisibleArea(cg);
	cg.dispose();
}


protected void displayVisibleArea (GFGraphics g) {
	if (isVisibleAreaShowing()) {
		g.setColor(visibleAreaLineColor);
		g.drawRect(visibleArea);
	}
}


public boolean basicReshape (float llx, float lly, float width, float height)
{
	return super.basicReshape(llx, lly, width, height);
}


public boolean basicTranslate (float dx, float dy) {
	// The clip rectangle moves with the children so the same content stays visible.
	if (visibleArea != null)
		visibleArea = visibleArea.translateBy(dx, dy);
	super.basicTranslate(dx, dy);
	return true;
}


public GF2DRectangle getVisibleArea () {
	return visibleArea;
}


public void setVisibleArea (GF2DRectangle box) {
	// Marks no damage, so the new clip shows only after something else triggers a repaint.
	visibleArea = box;
}


public void setVisibleAreaFromGOs() {
	// Reset first so a composite with no children ends with no visible area, that is, unclipped.
	visibleArea = null;
	GF2DGO go = firstGO();
	if (go != null) {
		visibleArea = new GF2DRectangle(go.displayBox());
		// Walks the children through the getNextGO chain, growing the union box.
		for (go = go.getNextGO(); go != null; go = go.getNextGO())
			visibleArea = visibleArea.union(go.displayBox());
	}
	if (visibleArea != null)
		visibleArea = new GF2DRectangle(visibleArea.x, visibleArea.y, visibleArea.width + 1, visibleArea.height + 1);
}

public boolean isVisibleAreaShowing(){
	if ( visibleArea != null && showVisibleArea) 
		return true;
	else return false;
}

public void showVisibleArea(){
	showVisibleArea = true;
	damaged();
}

public void hideVisibleArea(){
	showVisibleArea = false;
	damaged();
}

public Color getVisibleAreaLineColor() {
	return visibleAreaLineColor;
}

public void setVisibleAreaLineColor(Color visibleAreaLineColor) {
	// Changing the color does not trigger a repaint by itself.
	this.visibleAreaLineColor = visibleAreaLineColor;
}

}
