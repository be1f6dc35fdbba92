package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;

/**
 * A simple implementation of GFGOLineEndPolicy. 
 * The shape is not copied or rotated; it is centered on the line end point.
 */

public class GFSimpleLineEndPolicy extends GFAbstractLineEndPolicy
{

	public GFGOLineEndPolicy copyForLineEnd() {
		return copyForLineEndInto(new GFSimpleLineEndPolicy());
	}

	/**
	 * Mutates and returns the same shape, so no copy is made and the shape moves with every line
	 * change.
	 */
	public GF2DGO computeDisplayedGO(GF2DGO s) {
		s.translateCenter(getLineEnd().getPoint());
		return s;
	}
}
