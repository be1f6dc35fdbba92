package com.sydalor.gf.base;

import java.util.Comparator;

/**
 * A GF2DGOZOrderComparator compares two GF2DGOs in terms of their z-order index.
 *
 */

public 
class GF2DGOZOrderComparator implements Comparator {

	//
	//	Compare
	//	-------
	//
	
	
	/**
	 * If go1 is an object with a lesser z-order than go2, return -1.
	 * If go1 is an object with a greater z-order than go2, return 1.
	 * If go1 equals go2, return 0.
	 */
	public int compare (Object go1, Object go2) {
		// Equal objects are the only case that yields 0.
		if (go1.equals(go2))
			return 0;
		GF2DGO[] commonGOs =  
			((GF2DGO)go1).getCommonParent((GF2DGO)go2);
		// Objects without a shared composite parent cannot be ordered.
		if (commonGOs == null)
			throw new IllegalStateException (go1+" and "+go2+" do not belong " +
				"to the same container");
		// The comparison uses the two ancestors that sit directly in the common parent, not the
		// objects themselves.
		go1 = commonGOs[1];
		go2 = commonGOs[2];
		// Distinct objects with equal indices compare as 1.
		if (((GF2DGO)go1).getZOrderIndex() < ((GF2DGO)go2).getZOrderIndex())
			return -1;
		else
			return 1;
	}

}
