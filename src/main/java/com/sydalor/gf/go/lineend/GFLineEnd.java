package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GF2DIndexedPointGO;

/*
 * A LineEnd represents the starting or ending point of a line. More precisely,
 * each Line has a LineEnd at each attachment
 * point. A LineEnd can display a shape at the
 * line end that changes with the tangential direction of the line.
 * LineEnd itself merely implements the concept of a LineEnd;
 * it does not provide a default implementation. GFGOLineEnd is 
 * a friendly GO-based implementation of LineEnd that uses polymorphic
 * shapes and LineEndPolicy.
 **/
public interface GFLineEnd
{

	/**
	 * End codes: START_POINT is index 0, and END_POINT (-1) stands for the last point whatever the
	 * line's length.
	 */
	public static final int START_POINT = 0;
	public static final int END_POINT = -1;

	/**
	 * These angle constants are float versions of multiples of PI, used to split tangent angles
	 * into sectors.
	 */
	public static final float PI			= (float)Math.PI;
	public static final float TWO_PI	= 2.0f * PI;
	public static final float HALF_PI	= PI / 2.0f;
	public static final float QUARTER_PI	= PI / 4.0f;
	public static final float EIGHTH_PI	= PI / 8.0f;

	/** Create a LineEnd like the receiver. */
	GFLineEnd copyForLine();

	/** The LineEnd has been added to the manager, so reference the GFDrawingManager. */	
	void basicSetManager(GFDrawingManager manager);

	/**
	 * Passes the manager's attributes on to the LineEnd.
	 */
	void basicSetAllManagerAttributes(GFDrawingManager manager);

	/** The LineEnd has been, or is about to be, added to a line.
	 * It does not compute new attachment information.
	 */
	void basicSetLine(GF2DIndexedPointGO line, int endPoint);

	/** Get the Line. This might make sense if the Line was set. */
	GF2DIndexedPointGO getLine();

	/**
	 * The line's point index for this end. For END_POINT it is the line's point count minus one.
	 */
	int getPointIndex();
	/**
	 * Returns the end code, START_POINT or END_POINT, not a point index.
	 */
	int getEnd();
	/** Your LineEnd may care when the Line changes so it can invoke the
	 * Line's setLineEndAttachment method. */
	void lineChanged();
	/** Subclasses must override. */
	GF2DRectangle displayBox();
	/** Subclasses probably should override this. */
	boolean containsPoint(GF2DPoint p);
	/** Displays the line end.
	 */
	void display(GFGraphics g);
	/** This method displays the receiver's shape.
	 */
	void displayShape(GFGraphics g);

}
