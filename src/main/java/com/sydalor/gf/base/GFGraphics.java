/*
 * Lets callers draw on an AWT Graphics using float world coordinates. Each call maps its
 * coordinates through a GF2DWorldViewTransform into integer view pixels and then hands the work to
 * the wrapped Graphics. Each instance keeps its own line width, dash pattern, world/view font pair
 * and cached clip. Outlines thicker than one pixel are built from filled polygons or repeated
 * one-pixel strokes, because the plain Graphics API has no stroke width. Fonts are cached in a
 * static table shared by every instance, so equal name/style/size requests return the same Font
 * object.
 */
package com.sydalor.gf.base;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DEllipse;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GF2DVector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

/**
 * @see java.awt.Graphics
 * @see GF2DWorldViewTransform
 * @see GF
 */
public class GFGraphics {
	/**
	 * The wrapped AWT context; dispose sets it to null.
	 */
	protected Graphics g;
	/**
	 * The same transform object is handed to copies made by create, so a change to it shows in
	 * every such copy.
	 */
	protected GF2DWorldViewTransform transform;

public GFGraphics(Graphics g) {
	this(g, new GF2DWorldViewTransform());
}
public GFGraphics(Graphics g, GF2DWorldViewTransform transform) {
	this.g = g;
	this.transform = transform;
	// Must run here because every outline helper reads viewLineWidth; it turns the default world
	// width of 1 into pixels under this transform.
	updateViewLineWidth();
}
public GFGraphics create() {
	// The copy gets its own child Graphics but shares the transform, and it starts with line width
	// 1, no dash pattern and empty font and clip caches.
	return new GFGraphics(g.create(), transform);
}
public GFGraphics create(float x, float y, float width, float height) {
	GFGraphics graphics = create();
	// Translating before clipping places the clip's (0,0) at the shifted origin, so the copy is
	// clipped to the width-by-height area at (x, y).
	graphics.translate(x, y);
	graphics.clipRect(0, 0, width, height);
	return graphics;
}
public void dispose() {
	// The null guard lets dispose be called more than once.
	if (g != null) {
		g.dispose();
		g = null;
	}
}
/**
 * Returns an instance of this class for the passed in Graphics object.
 */
public GFGraphics newFor(Graphics g) {
	// The new wrapper gets a fresh default transform, not this instance's transform.
	return new GFGraphics(g);
}
/**
 * Returns the passed in GFGraphics object unchanged.
 */
public GFGraphics newFor(GFGraphics g) {
	return g; 
}
public Graphics getGraphics() {
	return g;
}
public GF2DWorldViewTransform getWorldViewTransform() {
	return transform;
}
public void translate(Point p) {
	translate(p.x, p.y);
}
public void translate(GF2DPoint p) {
	translate(p.x, p.y);
}
public void translate(int x, int y) {
	translate((float) x, (float) y);
}
/**
 * The offset is a size, so it is scaled to view units without the world origin.
 */
public void translate(float x, float y) {
	Dimension d = transform.world2View(new GF2DDimension(x, y));
	g.translate(d.width, d.height);
}

// Clipping rect

protected void invalidateClipRectCache() { clip = null; }
/**
 * World-space copy of g's clip; null means it has to be rebuilt from g on the next read.
 */
protected GF2DRectangle clip;
public GF2DRectangle getClipRect() {
	if (clip == null) {
		Rectangle r = g.getClipRect();
		// A null rectangle from g means no clip is set; the cache stays null, so the next call
		// asks g again.
		if (r != null) {
			clip = transform.view2World(r);
		}
	}
	return clip;
}
public void clipRect(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	g.clipRect(r.x, r.y, r.width, r.height);
	// g's clip has just shrunk, so the cached world rectangle is stale.
	invalidateClipRectCache();
}

// Colors, and dealing with XOR and erase modes.

public Color getColor() { return g.getColor(); }
public void setColor(Color c) { g.setColor(c); }
public void setPaintMode() { g.setPaintMode(); }
public void setXORMode(Color c) { 
	g.setXORMode(c); 
}

// Fonts

// Static structure to make all fonts unique
protected static Hashtable fontTable = new Hashtable();
// Current fonts (one screen, one world, both derived from the other)
protected Font currentViewFont;
/**
 * The font callers see in world units; currentViewFont is the pixel-sized font actually set on g.
 */
protected Font currentWorldFont;

/**
 * Divides the world size by the Y scale and rounds, with a floor of 1. For example, size 12 at
 * scale 0.5 gives 24, and at scale 100 it gives 0.12, which rounds to 0 and is raised to 1. The
 * result is looked up in, or added to, the shared font table.
 */
public static Font transformFont(Font world, GF2DWorldViewTransform transform) {
	int size = Math.max(Math.round(world.getSize() / transform.getWorld2ViewYScale()), 1);
	GFLogicalFont logical = new GFLogicalFont(world.getName(), world.getStyle(), size);
	Object v = fontTable.get(logical);
	Font f;
	if (v == null) {
		f = new Font(world.getName(), world.getStyle(), size);
		fontTable.put(logical, f);
	}
	else {
		f = (Font) v;
	}
	return f;
}

public static FontMetrics getFontMetrics(Font world, GF2DWorldViewTransform transform) {
	// The metrics object carries both the world font and its view font, so it can relate
	// measurements in the two spaces.
	return new GFFontMetrics(world, transformFont(world, transform), transform);
}

protected Font getViewFont() {
	if (currentViewFont == null) {
		// Read lazily from g, so a font set directly on g before first use is picked up.
		currentViewFont = g.getFont();
	}
	return currentViewFont;
}

public Font getFont() {
	if (currentWorldFont == null) {
		Font view = getViewFont();
		// The inverse of transformFont: a 24-point view font at scale 0.5 gives 12. This path has
		// no floor of 1, so the size can round to 0.
		int size = Math.round(view.getSize() * transform.getWorld2ViewYScale());
		GFLogicalFont logical = new GFLogicalFont(view.getName(), view.getStyle(), size);
		Object v = fontTable.get(logical);
		if (v == null) {
			currentWorldFont = new Font(view.getName(), view.getStyle(), size);
			fontTable.put(logical, currentWorldFont);
		}
		else {
			currentWorldFont = (Font) v;
		}
	}
	return currentWorldFont;
}

public void setFont(Font world) {
	// An equal font skips both the table lookup and the setFont call on g.
	if (currentWorldFont == null || !currentWorldFont.equals(world)) {
		currentWorldFont = world;
		currentViewFont = transformFont(currentWorldFont, transform);
		g.setFont(currentViewFont);
	}
}

public FontMetrics getFontMetrics(Font d) {
	return getFontMetrics(d, transform); 
}

public FontMetrics getFontMetrics() {
	// Uses the cached font pair instead of transforming getFont() again.
	return new GFFontMetrics(getFont(), getViewFont(), transform);
}

// Lines and Shapes for outlines
	
protected float lineWidth = 1;
/**
 * Pixel thickness derived from lineWidth, always at least 1; every drawView helper branches on
 * whether it exceeds 1.
 */
protected int viewLineWidth = 1;
public void setLineWidth(float lw) {
	// Recomputes only when the value changes, which saves a transform call per repeated setting.
	if (lineWidth != lw) {
		lineWidth = lw;
		updateViewLineWidth();
	}
}
public float getLineWidth() { return lineWidth; }
protected void updateViewLineWidth() {
	Dimension dim = transform.world2View(new GF2DDimension(lineWidth, lineWidth));
	// Rather awkwardly, try to back-figure the screen lineWidth.
	viewLineWidth = Math.max((dim.width + dim.height) / 2, 1);
}

// dash is not affected by GFGraphics.create(x, y, w, h);
protected float[] dash;
/**
 * Lengths alternate between drawn and skipped runs in world units, starting with drawn. The array
 * is stored without copying, so later edits by the caller change the dashes; the getter returns a
 * copy.
 */
public void setDashArray(float []dashArray) { 
	dash = dashArray;
}
public float[] getDashArray() {
	if (dash == null) return null;
	float []newDash = new float[dash.length];
	System.arraycopy(dash, 0, newDash, 0, dash.length);
	return newDash;
}

protected void drawViewLine(int x1, int y1, int x2, int y2) {
	if (viewLineWidth <= 1) {
		g.drawLine(x1, y1, x2, y2);
	}
	else {
		// Adds a quarter turn to the segment angle to get the direction perpendicular to the line.
		float theta = (float) ((new GF2DVector(x1, y1, x2, y2).getTheta()) + Math.PI/2.0);
		float r = viewLineWidth / 2.0f; //radius
		float cos1 = (float) Math.cos(theta);
		float sin1 = (float) Math.sin(theta);
		float x_m = r*cos1;
		float y_m = r*sin1;
		// Offsets are rounded once and added or subtracted at both ends, so the quad stays
		// symmetric about the line.
		int x_um = Math.round(x_m);
		int y_um = Math.round(y_m);

		int []x = {	x1+x_um, x1-x_um, x2-x_um, x2+x_um};
		int []y = {	y1+y_um, y1-y_um, y2-y_um, y2+y_um};
		g.fillPolygon(x, y, 4);
		// Round caps hide the square quad ends. For width 4, the offset is -1 and the diameter is
		// 2, so each cap covers from x1-1 to x1+1.
		int centerOffset = 1 - viewLineWidth/2;
		int fillAmount = viewLineWidth-2;
		g.fillOval(x1 + centerOffset, y1 + centerOffset, fillAmount, fillAmount);
		g.fillOval(x2 + centerOffset, y2 + centerOffset, fillAmount, fillAmount);
	}
}
protected void drawViewRect(int x, int y, int w, int h) {
	if (viewLineWidth <= 1) {
		// AWT drawRect covers width+1 pixels, so w-1 keeps the outline within exactly w by h
		// pixels.
		g.drawRect(x, y, w-1, h-1);
	}
	else {
		// Builds four filled bands centred on the edges. For x=10, w=20 and width 4: ox=8, xi=12,
		// ow=28, wi=32, giving a left band from 8 to 12 and a right band from 28 to 32, while the
		// top and bottom bands span 8 to 32.
		int ox = x - viewLineWidth / 2;
		int xi = ox + viewLineWidth;
		int ow = ox + w;
		int wi = xi + w;
		
		int oy = y - viewLineWidth / 2;
		int yi = oy + viewLineWidth;
		int oh = oy + h;
		int hi = yi + h;

		int []xs = {ox, xi, xi, ox};
		int []ys = {oy, oy, hi, hi};
		g.fillPolygon(xs, ys, 4);
		xs[0] = ow; xs[1] = wi; xs[2] = wi; xs[3] = ow;
		g.fillPolygon(xs, ys, 4);

		xs[0] = ox; xs[1] = wi; xs[2] = wi; xs[3] = ox;
		ys[0] = oy; ys[1] = oy; ys[2] = yi; ys[3] = yi;
		g.fillPolygon(xs, ys, 4);
		ys[0] = oh; ys[1] = oh; ys[2] = hi; ys[3] = hi;
		g.fillPolygon(xs, ys, 4);
	}
}

protected void drawViewRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
	// Same width+1 convention as drawRect, so the outline fits w by h pixels.
	w--; h--;

	if (viewLineWidth <= 1) {
		g.drawRoundRect(x, y, w, h, arcWidth, arcHeight);
		return;
	}
	else {
		// Starts half a line width outside and draws one ring per pixel of thickness, moving
		// inward by 1 on each side after every pass. The four one-pixel-smaller shifted copies
		// fill the gaps that concentric curves leave; the last pass skips them.
		int ox = x - viewLineWidth / 2;
		int oy = y - viewLineWidth / 2;
		w += viewLineWidth;
		h += viewLineWidth;
		for (int i=0; i<viewLineWidth; i++) {
			g.drawRoundRect(ox, oy, w, h, arcWidth, arcHeight);
			if (i+1 < viewLineWidth) {
				g.drawRoundRect(ox, oy, w-1, h-1, arcWidth, arcHeight);
				g.drawRoundRect(ox+1, oy, w-1, h-1, arcWidth, arcHeight);
				g.drawRoundRect(ox, oy+1, w-1, h-1, arcWidth, arcHeight);
				g.drawRoundRect(ox+1, oy+1, w-1, h-1, arcWidth, arcHeight);
				ox++; oy++; w -= 2; h -= 2;
			}
		}
	}
}

protected void drawViewOval(int x, int y, int w, int h) {
	// Ovals no more than 2 pixels across in either direction are drawn as rectangles, using the
	// undecremented w and h.
	if (w > 2 && h > 2) {

		w--; h--;
		
		if (viewLineWidth <= 1) {
			g.drawOval(x, y, w, h);
			return;
		}
		else {
			int ox = x - viewLineWidth / 2;
			int oy = y - viewLineWidth / 2;
			w += viewLineWidth;
			h += viewLineWidth;
			for (int i=0; i<viewLineWidth; i++) {
				g.drawOval(ox, oy, w, h);
				if (i+1 < viewLineWidth) {
					g.drawOval(ox, oy, w-1, h-1);
					g.drawOval(ox+1, oy, w-1, h-1);
					g.drawOval(ox, oy+1, w-1, h-1);
					g.drawOval(ox+1, oy+1, w-1, h-1);
					ox++; oy++; w -= 2; h -= 2;
				}
			}
		}
		return;
	}
	drawViewRect(x, y, w, h);
}
/**
 * Uses the same ring scheme as drawViewRoundRect; angles are whole degrees, as AWT expects.
 */
protected void drawViewArc(int x, int y, int w, int h, int startAngle, int arcAngle) {

	w--; h--;

	if (viewLineWidth <= 1) {
		g.drawArc(x, y, w, h, startAngle, arcAngle);
	}
	else {
		int ox = x - viewLineWidth / 2;
		int oy = y - viewLineWidth / 2;
		w += viewLineWidth;
		h += viewLineWidth;
		for (int i=0; i<viewLineWidth; i++) {
			g.drawArc(ox, oy, w, h, startAngle, arcAngle);
			if (i+1 < viewLineWidth) {
				g.drawArc(ox, oy, w-1, h-1, startAngle, arcAngle);
				g.drawArc(ox+1, oy, w-1, h-1, startAngle, arcAngle);
				g.drawArc(ox, oy+1, w-1, h-1, startAngle, arcAngle);
				g.drawArc(ox+1, oy+1, w-1, h-1, startAngle, arcAngle);
				ox++; oy++; w -= 2; h -= 2;
			}
		}
	}
}

protected void drawUndashedLine(float x1, float y1, float x2, float y2) {
	// Each endpoint is mapped on its own, so dashing can work in world units before conversion.
	Point i1 = transform.world2View(x1, y1);
	Point i2 = transform.world2View(x2, y2);
	drawViewLine(i1.x, i1.y, i2.x, i2.y);
}
/**
 * Walks the segment from p1, taking each step from the dash array and trimming the last step to
 * the remaining length. For length 10 and dash {3,2}, it draws 0–3, skips 3–5, draws 5–8 and skips
 * 8–10. A zero-length segment draws nothing, and the pattern restarts on every call.
 */
protected void drawDashedLine(float x1, float y1, float x2, float y2) {
	float dx = x2 - x1; float dy = y2 - y1;
	float length = (float) Math.sqrt(dx*dx + dy*dy);
	float angle = (float) Math.atan2(dy, dx);
	
	float cosA = (float) Math.cos(angle); 
	float sinA = (float) Math.sin(angle);
	int i = 0;
	boolean draw = true;
	float px = x1; float py = y1;
	for (float u=0; u<length; ) {
		float s = Math.min(dash[i], length - u);
		float px2 = px + (s * cosA);
		float py2 = py + (s * sinA);
		if (draw) 
			drawUndashedLine(px, py, px2, py2); 
		draw = !draw;
		u += s;
		px = px2; py = py2;
		i = (i+1)%dash.length;
	}
}
public void drawLine(float x1, float y1, float x2, float y2) {
	// A null dash array means solid lines.
	if (dash == null) {
		drawUndashedLine(x1, y1, x2, y2); 
		return;
	}
	else {
		drawDashedLine(x1, y1, x2, y2); 
	}		
}
public void drawLine(GF2DPoint p1, GF2DPoint p2) {
	drawLine(p1.x, p1.y, p2.x, p2.y);
}
public void drawLine(GF2DVector v) {
	drawLine(v.p1, v.p2);
}

// Rects

public void drawRect(GF2DRectangle r) {
	drawRect(r.x, r.y, r.width, r.height);
}
public void drawRect(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	drawViewRect(r.x, r.y, r.width, r.height);
}
public void drawRect(GF2DRectangle r, int lineWidth) {
	// The width set here stays in effect for later drawing.
	setLineWidth(lineWidth);
	drawRect(r.x, r.y, r.width, r.height);
}
public void drawRect(float x, float y, float width, float height, int lineWidth) {
	setLineWidth(lineWidth);
	drawRect(x, y, width, height);
}
public void fillRect(GF2DRectangle r) {
	fillRect(r.x, r.y, r.width, r.height);
}
public void fillRect(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	// Filled shapes ignore the line width.
	g.fillRect(r.x, r.y, r.width, r.height);
}
public void clearRect(GF2DRectangle r) {
	clearRect(r.x, r.y, r.width, r.height);
}
public void clearRect(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	g.clearRect(r.x, r.y, r.width, r.height);
}

public void drawRoundRect(GF2DRectangle r, GF2DDimension d) {
	Rectangle r2 = transform.world2View(r);
	// The arc size is converted as a dimension, so it is scaled but not offset by the origin.
	Dimension d2 = transform.world2View(d);
	drawViewRoundRect(r2.x, r2.y, r2.width, r2.height, d2.width, d2.height);
}
public void drawRoundRect(float x, float y, float width, float height, int arcWidth, int arcHeight) {
	// Integer arc sizes are taken as world units here, not pixels.
	drawRoundRect(new GF2DRectangle(x, y, width, height), new GF2DDimension(arcWidth, arcHeight));
}
public void fillRoundRect(GF2DRectangle r, GF2DDimension d) {
	Rectangle r2 = transform.world2View(r);
	Dimension d2 = transform.world2View(d);
	g.fillRoundRect(r2.x, r2.y, r2.width, r2.height, d2.width, d2.height);
}
public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
	fillRoundRect(new GF2DRectangle(x, y, width, height), new GF2DDimension(arcWidth, arcHeight));
}

public void drawBorder(float x, float y, float width, float height, OSIBorderPolicy border) {
	Rectangle r = transform.world2View(x, y, width, height);
	// The border policy draws straight onto g in pixel coordinates.
	border.display(g, r.x, r.y, r.width, r.height);
}

// Ovals and Circles

public void drawOval(GF2DEllipse e) {
	drawOval(e.getBoundingBox());
}
public void drawOval(GF2DRectangle r) {
	drawOval(r.x, r.y, r.width, r.height);
}
public void drawOval(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	drawViewOval(r.x, r.y, r.width, r.height);
}
public void drawOval(GF2DEllipse e, int lineWidth) {
	setLineWidth(lineWidth);
	drawOval(e);
}
public void drawOval(GF2DRectangle r, int lineWidth) {
	setLineWidth(lineWidth);
	drawOval(r);
}
public void drawOval(float x, float y, float width, float height, int lineWidth) {
	setLineWidth(lineWidth);
	drawOval(x, y, width, height);
}
public void fillOval(GF2DEllipse e) {
	fillOval(e.getBoundingBox());
}
public void fillOval(GF2DRectangle r) {
	fillOval(r.x, r.y, r.width, r.height);
}
public void fillOval(float x, float y, float width, float height) {
	Rectangle r = transform.world2View(x, y, width, height);
	g.fillOval(r.x, r.y, r.width, r.height);
}

// Arcs

public void drawArc(GF2DRectangle r, float startAngle, float arcAngle) {
	drawArc(r.x, r.y, r.width, r.height, startAngle, arcAngle);
}
public void drawArc(GF2DEllipse e, float startAngle, float arcAngle) {
	drawArc(e.getBoundingBox(), startAngle, arcAngle);
}
public void drawArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
	Rectangle r = transform.world2View(x, y, width, height);
	// Angles are rounded to whole degrees because AWT takes int angles.
	drawViewArc(r.x, r.y, r.width, r.height, Math.round(startAngle), Math.round(arcAngle));
}
public void fillArc(GF2DRectangle r, float startAngle, float arcAngle) {
	fillArc(r.x, r.y, r.width, r.height, startAngle, arcAngle);
}
public void fillArc(GF2DEllipse e, float startAngle, float arcAngle) {
	fillArc(e.getBoundingBox(), startAngle, arcAngle);
}
public void fillArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
	Rectangle r = transform.world2View(x, y, width, height);
	g.fillArc(r.x, r.y, r.width, r.height, Math.round(startAngle), Math.round(arcAngle));
}

// Polygons
	
protected void drawUndashedPolygon(GF2DPoint []points, int npoints) {
	// Points are mapped first, then consecutive pairs are joined. The last point is not joined
	// back to the first, so a closed outline needs the first point repeated at the end.
	int  xPoints[] = new int[npoints], yPoints[] = new int[npoints];
	for (int i=0; i<npoints; i++) {
		Point p = transform.world2View(points[i]);
		xPoints[i] = p.x;
		yPoints[i] = p.y;
	}
	for (int i=0; i<npoints-1; i++) {
		drawViewLine(xPoints[i], yPoints[i], xPoints[i+1], yPoints[i+1]);
	}
}
protected void drawDashedPolygon(GF2DPoint []points, int npoints) {
	for (int i=0; i<npoints-1; i++) {
		// Each edge starts the dash pattern afresh.
		drawDashedLine(points[i].x, points[i].y, points[i+1].x, points[i+1].y);
	}
}
public void drawPolygon(GF2DPoint []points, int npoints) {
	if (dash == null) {
		drawUndashedPolygon(points, npoints);
	}
	else {
		drawDashedPolygon(points, npoints);
	}
}
public void drawPolygon(GF2DPoint []points) {
	drawPolygon(points, points.length);
}
public void drawPolygon(GF2DPolygon polygon) {
	drawPolygon(polygon.points);
}
public void fillPolygon(GF2DPoint []points) {
	fillPolygon(points, points.length);
}
public void fillPolygon(GF2DPoint []points, int npoints) {
	int xPoints[] = new int[npoints], yPoints[] = new int[npoints];
	for (int i=0; i<npoints; i++) {
		Point p = transform.world2View(points[i]);
		xPoints[i] = p.x;
		yPoints[i] = p.y;
	}
	// AWT fillPolygon closes the shape implicitly.
	g.fillPolygon(xPoints, yPoints, npoints);
}
public void fillPolygon(GF2DPolygon polygon) {
	fillPolygon(polygon.points);
}

// Strings
	
public void drawString(String text, float x, float y) {
	Point p = transform.world2View(x, y);
	// In AWT, y is the text baseline, not the top of the text.
	g.drawString(text, p.x, p.y);
}

// Miscellany
	
public void copyArea(float x, float y, float width, float height, float dx, float dy) {
	Rectangle r = transform.world2View(x, y, width, height);
	// The shift is a size, so it is scaled without the world origin, like translate.
	Dimension d = transform.world2View(new GF2DDimension(dx, dy));
	g.copyArea(r.x, r.y, r.width, r.height, d.width, d.height);
}

// Images

public boolean drawImage(Image img, float x, float y, ImageObserver observer) {
	Point p = transform.world2View(x, y);
	return g.drawImage(img, p.x, p.y, observer);
}
public boolean drawImage(Image img, float x, float y, float width, float height,
                         ImageObserver observer) {
	Rectangle r = transform.world2View(x, y, width, height);
	return g.drawImage(img, r.x, r.y, r.width, r.height, observer);
}
public boolean drawImage(Image img, float x, float y, Color bgcolor,
                         ImageObserver observer) {
	Point p = transform.world2View(x, y);
	return g.drawImage(img, p.x, p.y, bgcolor, observer);
}
public boolean drawImage(Image img, float x, float y, float width, float height, 
                         Color bgcolor, ImageObserver observer) {
	Rectangle r = transform.world2View(x, y, width, height);
	return g.drawImage(img, r.x, r.y, r.width, r.height, bgcolor, observer);
}
public void drawImage(OSIImage image, float x, float y) {
	Point p = transform.world2View(x, y);
	// The OSIImage draws itself onto g at the mapped pixel point.
	image.draw(g, p.x, p.y);
}

}
