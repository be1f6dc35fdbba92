/*
 * Centers the given shape on its line-end point, then sorts the line's tangential angle into one
 * of sixteen PI/8 sectors and asks the line to attach at an edge midpoint or a corner of the
 * shape's extent. Sectors next to an axis (0, 3, 4, 7, 8, 11, 12, 15) prefer an edge; sectors next
 * to a diagonal prefer a corner. Each falls back to the other kind when its preferred flag is off.
 * The shape is changed in place and returned, so the policy holds no per-call state beyond the two
 * flags.
 */
package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;

/**
 * This policy centers the displayed GO on the line end
 * and computes the edge on which the line end should attach. The
 * input GO is <em>not</em> copied.
 */
public class GFEdgeLineEndPolicy extends GFAbstractLineEndPolicy
{
	/**
	 * When both flags are false, computeDisplayedGO only centers the shape and never calls
	 * setLineEndAttachment.
	 */
	protected boolean snapToEdge, snapToCorner;
	public static final float TWO_PI = GFLineEnd.TWO_PI;
	/**
	 * Multiplying an angle in radians by 8/PI gives its sector index, because each sector is PI/8
	 * wide; for example PI/2 gives about 4.0, which is sector 4.
	 */
	public static final float EIGHT_OVER_PI = 2.546479F;

	/** 
	 * Snaps the line end to edges and corners. 
	 */
	public GFEdgeLineEndPolicy() { 
		// Both snapping modes are on, so every sector yields an attachment point.
		this(true, true);
	}

	/**
	 * The flags are kept so copyForLineEnd can build a copy with the same snapping.
	 */
	public GFEdgeLineEndPolicy(boolean snapToEdge, boolean snapToCorner) {
		this.snapToEdge = snapToEdge;
		this.snapToCorner = snapToCorner;
	}

	/** Creates a LineEndPolicy like the receiver. */
	public GFGOLineEndPolicy copyForLineEnd() {
		return copyForLineEndInto(new GFEdgeLineEndPolicy(snapToEdge, snapToCorner));
	}

	public GF2DGO computeDisplayedGO(GF2DGO s) {
		GF2DPoint p = getLineEnd().getPoint();
		// The shape must be centered before its extent is read, since the half-extent offsets
		// below are measured from p as the center.
		s.translateCenter(p);
		float theta = getTangentialTheta();
		// Maps a negative angle into the 0 to 2PI range; for example -0.3 becomes about 5.98,
		// which times 8/PI is about 15.2, so sector 15.
		if (theta < 0.0f) {
			theta = TWO_PI + theta;
		}
		// one of 16 sectors of PI/8 each
		int sector = (int)(theta * EIGHT_OVER_PI);
		// An angle of exactly 2PI, or float rounding just below it, yields index 16, which belongs
		// with sector 0.
		if (sector > 15) {
			sector -= 16;
		}
		// Half the width and half the height; adding it to the center p reaches an edge midpoint
		// or a corner.
		GF2DDimension halfExtent = s.displayExtent().divide(2.0f);
		// Adjacent pairs of sectors share an edge or corner. For example, sectors 0 and 15 share
		// the +width edge, and sectors 1 and 2 share the (+width, +height) corner. The sign of
		// each offset follows the quadrant of theta.
		switch (sector) {
		case 0: 
            if (snapToEdge) {
                // Sector 0 lies within PI/8 of the positive x axis, so the right edge midpoint is
                // chosen over the corner.
                setLineEndAttachment(p.add(halfExtent.width, 0.0f));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, +halfExtent.height));
            }
            break;
		case 1: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, +halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(halfExtent.width, 0.0f));
            }
            break;
		case 2: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, +halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(0.0f, halfExtent.height));
            }
            break;
		case 3: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(0.0f, halfExtent.height));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, +halfExtent.height));
            }
            break;
		case 4: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(0.0f, halfExtent.height));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, +halfExtent.height));
            }
            break;
		case 5: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, +halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(0.0f, halfExtent.height));
            } 
            break;
		case 6: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, +halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(-halfExtent.width, 0f));
            }
            break;
		case 7: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(-halfExtent.width, 0f));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, +halfExtent.height));
            }
            break;
		case 8: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(-halfExtent.width, 0f));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, -halfExtent.height));
            }
            break;
		case 9: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, -halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(-halfExtent.width, 0f));
            }
            break;
		case 10: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, -halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(0f, -halfExtent.height));
            }
            break;
		case 11: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(0f, -halfExtent.height));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(-halfExtent.width, -halfExtent.height));
            }
            break;
		case 12: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(0f, -halfExtent.height));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, -halfExtent.height));
            }
            break;
		case 13: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, -halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(0f, -halfExtent.height));
            }
            break;
		case 14: 
            if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, -halfExtent.height));
            } else if (snapToEdge) {
                setLineEndAttachment(p.add(+halfExtent.width, 0f));
            }
            break;
		case 15: 
            if (snapToEdge) {
                setLineEndAttachment(p.add(+halfExtent.width, 0f));
            } else if (snapToCorner) {
                setLineEndAttachment(p.add(+halfExtent.width, -halfExtent.height));
            }
            break;
		}
		// This returns the same instance it received, so GFGOLineEnd.lineChanged treats it as the
		// shape itself and does not reparent it.
		return s;
	}
}
