package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;

/** 
 * An arrow head, or diamond point or a similar shape that should rotate at the
 * end of a line. This policy simply rotates and translates the line end.
 */
public class GFArrowLineEndPolicy extends GFAbstractLineEndPolicy
{
	/** Creates a LineEndPolicy like the receiver. */
	public GFGOLineEndPolicy copyForLineEnd() {
		return copyForLineEndInto(new GFArrowLineEndPolicy());
	}

	public GF2DGO computeDisplayedGO(GF2DGO dgo) {
		// The shape is copied so the rotation does not pile up on the original each time the line
		// changes.
		GF2DGO s = (GF2DGO)dgo.copyForCreation();
		// Rotation about (0,0) assumes the shape is drawn around the origin. The arrow and
		// rotatable diamond factories build their points that way.
		s.rotate(getTangentialTheta(), 0.0f, 0.0f);
		// Translation comes after rotation so the shape turns around its own origin, not around
		// the line end.
		s.translate(getLineEnd().getPoint());
		return s;
	}

}
