/*
 * Base for plugs that accept a single 2D point from their connector.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.geometry.GF2DPoint;

public abstract class GF2DPlug extends GFPlug {
public abstract void setPoint(GF2DPoint p);
}
