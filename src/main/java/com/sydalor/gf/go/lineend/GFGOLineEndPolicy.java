package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;

/**
 * Implementations of this interface are
 * responsible for creating the displayed shape at the end of a line.
 * A GFGOLineEnd references a shape and GFGOLineEndPolicy.
 *
 * The GFGOLineEndPolicy's responsibilities are very small:
 * copy the shape, set the attachment point, and possibly
 * rotate or translate the shape.  A GFGOLineEndPolicy doesn't know when a
 * line end changes; the GFGOLineEnd notifies the policy.
 */

public interface GFGOLineEndPolicy
{

	/** 
	 * Creates a LineEndPolicy like the receiver. 
	 */
	GFGOLineEndPolicy copyForLineEnd();

	/** 
	 * Set the GFGOLineEnd property. This method does not make the LineEnd
	 * the receiver's dependent. 
	 * @see GFGOLineEnd.
	 */
	void basicSetLineEnd(GFGOLineEnd lineEnd);

	/** Makes this policy the policy of the given line end. */
	void setLineEnd(GFGOLineEnd e);

	/** Get the GFGOLineEnd. */
	GFGOLineEnd getLineEnd();

	/**
	 * This method subclasses must override.
	 * The resulting GO should be at the location computed by the
	 * GFGOLineEnd's GFLineEnd's getPoint method.
	 */
	GF2DGO computeDisplayedGO(GF2DGO s);
}
