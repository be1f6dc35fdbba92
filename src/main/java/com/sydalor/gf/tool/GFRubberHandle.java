package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;

public class GFRubberHandle extends GFHandle {
	// Instance Variables
	// -	performance & convenience
	protected GF2DRectangle rubberbandRect;	// cached; recalculated lazily in #displayBox
	// -	style
	protected Color lineColor;
	protected Color xorColor;

	// -	correlated position
	protected GF2DPoint anchor;
	protected GF2DPoint corner;

	// -	constraints
	//		TODO: make similar to GFGO--contraint object supported by this and similar
	//			handles, so as to support other kinds of constraints.
	protected boolean constrainAspectRatio;
	protected float aspectRatio = 1.0f;

	// -	defaults
	protected Color defaultLineColor = new Color(192,0,64);
	protected Color defaultXORColor = Color.white;


/**
 * Instances are used for rubberbanding.  When
 * the containing manager redraws all region damage,
 * #display draws the actual rubberband.
 */
public GFRubberHandle() {
	this(defaultLimit, defaultSnapToGrid);
	}

	public GFRubberHandle( float aspectRatio ) {
		super(null,
			defaultDescription,
			defaultHandleExtent,
			defaultLimit,
			defaultSnapToGrid);

		anchor = new GF2DPoint(0.0f, 0.0f);
		corner = new GF2DPoint(0.0f, 0.0f);

		// style
		lineColor = defaultLineColor;
		xorColor = defaultXORColor;

		// constraint
		this.aspectRatio = aspectRatio;
		constrainAspectRatio = true;

		}

	public GFRubberHandle(boolean _limit, boolean _snapToGrid) {
		super(null,
			defaultDescription,
			defaultHandleExtent,
			_limit,
			_snapToGrid);

		anchor = new GF2DPoint(0.0f, 0.0f);
		corner = new GF2DPoint(0.0f, 0.0f);
		lineColor = defaultLineColor;
		xorColor = defaultXORColor;

		// constraint
		constrainAspectRatio = false;
		}

/**
 * For use when copying GF_GOs.  Answers a copy of this handle
 * for the given owner.
 */
public GFHandle copyForOwner(GFGO _owner) {
	// The no-argument constructor leaves the aspect ratio unconstrained; copyForOwnerInto then
	// copies the constraint flag and ratio onto it.
	return copyForOwnerInto(new GFRubberHandle(), _owner);
	}
/**
 * For use when copying GFHandles.  Public access provided through
 * #copyForOwner.  Subclasses bear responsibility for sending up
 * the chain, and then copying any unique fields to the given instance.
 */
protected GFHandle copyForOwnerInto(GFHandle _copy) {
	GFRubberHandle aCopy = (GFRubberHandle)_copy;
	super.copyForOwnerInto(_copy);
	// Fresh Color objects are built from the RGB values.
	aCopy.lineColor = new Color(lineColor.getRGB());
	aCopy.xorColor = new Color(xorColor.getRGB());
	aCopy.constrainAspectRatio = constrainAspectRatio;
	aCopy.aspectRatio = aspectRatio;
	return _copy;
	}
/**
 * Move the anchor and corner by the given offsets.
 * @return always true.
 */
public boolean basicTranslate( float dx, float dy ) {
	anchor = anchor.translateBy(dx, dy);
	corner = corner.translateBy(dx, dy);
	rubberbandRect = null;	// recalculate box
	return true;
	}

/**
 * Builds the box spanning anchor and corner, then widens the shorter side about its center to meet
 * aspectRatio (width / height). Example: width 40, height 10, ratio 2 gives 40/10 = 4 > 2, so the
 * height becomes 20 and y moves up by 5.
 */
protected GF2DRectangle calculateRubberbandRect() {
	GF2DRectangle _rect = new GF2DRectangle(
		anchor.leftMostAndHighest(corner),
		anchor.absExtent(corner));
	if (constrainAspectRatio) {
		// A zero height makes this quotient infinite or NaN; a zero width with a zero height falls
		// to the else branch and stays zero wide.
		if (_rect.width / _rect.height > aspectRatio) {
			float newHeight = _rect.width / aspectRatio;
			_rect.y = _rect.y - (newHeight - _rect.height) / 2;
			_rect.height = newHeight;
			}
		else {
			float newWidth = _rect.height * aspectRatio;
			_rect.x = _rect.x - (newWidth - _rect.width) / 2;
			_rect.width = newWidth;
			}
		}
	return _rect;
	}	
/**
 * The box is cached until a mouse down, drag or translate clears rubberbandRect.
 */
public GF2DRectangle displayBox() {
	if (rubberbandRect == null) {
		rubberbandRect = calculateRubberbandRect();
		}
	return rubberbandRect;
	}

public GF2DDimension displayExtent() {
	return displayBox().extent();
	}
/**
 * Rubberband with XOR painting.
 */
public void display(GFGraphics _g) {
	// XOR mode lets a second draw of the same rectangle erase the first, so paint mode is restored
	// afterwards for later drawing.
	_g.setLineWidth(0.0f); 	// thin
	_g.setColor(lineColor);
	_g.setXORMode(xorColor);
	_g.drawRect(displayBox());
	_g.setPaintMode();
	}
public void displayShape(GFGraphics _g) {
	}
public void processMouseDown(GFDrawingMouseEvent _evt) {
	super.processMouseDown(_evt);
	// Pin point
	anchor = new GF2DPoint(_evt.getWorldLocation());
	// Anchor and corner share one point here; this holds because the points are replaced by
	// translateBy and new GF2DPoint, never changed in place.
	corner = anchor;
	rubberbandRect = null;	// recalculate box
	_evt.setHandled(true);
	}

public void processMouseDrag(GFDrawingMouseEvent _evt) {
	super.processMouseDrag(_evt);
	// Calculate new region and inform manager
	beginDamage();
	corner = new GF2DPoint(_evt.getWorldLocation());
	rubberbandRect = null;
	endDamage();
	_evt.setHandled(true);
	}
}
