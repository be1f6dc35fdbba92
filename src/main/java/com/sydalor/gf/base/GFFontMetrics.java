package com.sydalor.gf.base;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 * This class provides a way of providing font metric information
 * in world coordinates that can be used with worldGraphics.
 */
class GFFontMetrics extends FontMetrics {
    protected FontMetrics viewMetrics;
    protected GF2DWorldViewTransform xform;
//---------------------------------------------------------------------
protected GFFontMetrics(Font worldFont, Font viewFont, GF2DWorldViewTransform aXform) {
    super(worldFont);
    // The metrics are measured on viewFont and scaled to world units. A scale of 2.0 turns an
    // ascent of 10 into 20.
    viewMetrics = Toolkit.getDefaultToolkit().getFontMetrics(viewFont);
    xform = aXform;
}
public int getLeading() {
    return Math.round(viewMetrics.getLeading() * xform.getWorld2ViewYScale());
}
public int getAscent() {
    return Math.round(viewMetrics.getAscent() * xform.getWorld2ViewYScale());
}
public int getDescent() {
    return Math.round(viewMetrics.getDescent() * xform.getWorld2ViewYScale());
}
public int getHeight() {
    return Math.round(viewMetrics.getHeight() * xform.getWorld2ViewYScale());
}
public int getMaxAscent() {
    return Math.round(viewMetrics.getMaxAscent() * xform.getWorld2ViewYScale());
}
public int getMaxDescent() {
    return Math.round(viewMetrics.getMaxDescent() * xform.getWorld2ViewYScale());
}
public int getMaxAdvance() {
    int maxA = viewMetrics.getMaxAdvance();
    // A negative maximum advance means unknown and is reported as -1 without scaling.
    if (maxA < 0) {
	return -1;
    } else {
	return Math.round(maxA * xform.getWorld2ViewXScale());
    }
}
public int charWidth(char ch) {
    return Math.round(viewMetrics.charWidth(ch) * xform.getWorld2ViewXScale());
}
public int stringWidth(String str) {
    return Math.round(viewMetrics.stringWidth(str) * xform.getWorld2ViewXScale());
}
}
