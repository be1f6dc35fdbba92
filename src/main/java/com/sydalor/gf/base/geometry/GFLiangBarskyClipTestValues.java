package com.sydalor.gf.base.geometry;

/**
 * GFLiangBarskyClipTestValues: a package-private helper struct
 * holding the u1/u2 parameters of the Liang-Barsky
 * clipping algorithm.
 */
class GFLiangBarskyClipTestValues {
    /**
     * u1 is the entry parameter and u2 the exit parameter along the segment. liangBarskyClipTo
     * starts them at 0 and 1.
     */
    float u1;
    float u2;

    GFLiangBarskyClipTestValues(float u1, float u2) {
        this.u1 = u1;
        this.u2 = u2;
    }
}
