/*
 * Checks the basic shapes: what each one paints, how handle drags and reshape treat line width,
 * line ends, wrapped and aligned text, grid drawing, location constraints that snap or limit moves
 * and reshapes, reshaping events, and clipping in a clipped group. Painting tests read pixels from
 * a captured image of the canvas; the geometry tests work on objects that are not shown.
 */
package com.sydalor.gf.go;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.adapter.GF2DGridConstraint;
import com.sydalor.gf.go.adapter.GF2DRectangleConstraint;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.lineend.GFGOLineEnd;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFShapesTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    /**
     * Builds a polygon from x,y pairs; length/2 rounds down, so an odd last value is dropped.
     */
    static GF2DPolygon polygon(float... xy) {
        GF2DPoint[] points = new GF2DPoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) points[i] = new GF2DPoint(xy[2 * i], xy[2 * i + 1]);
        return new GF2DPolygon(points);
    }

    @Test
    void eachShapePaintsItsLineAndFill() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO rect = new GFRectangleGO(10, 10, 60, 40);
        rect.setFillColor(Color.yellow);
        rect.setLineColor(Color.blue);
        // The width-4 outline covers the rectangle's left edge at x=10, so (10,30) reads blue.
        rect.setLineWidth(4);
        GFRoundedRectangleGO round = new GFRoundedRectangleGO(90, 10, 60, 40);
        round.setFillColor(Color.green);
        GFEllipseGO ellipse = new GFEllipseGO(170, 10, 60, 40);
        ellipse.setFillColor(Color.red);
        GFLineGO line = new GFLineGO(new GF2DPoint(10, 100), new GF2DPoint(110, 100));
        line.setLineColor(Color.magenta);
        line.setLineWidth(3);
        GFPolylineGO closed = new GFPolylineGO(polygon(150, 80, 250, 80, 200, 180));
        closed.makeClosed();
        closed.setFillColor(Color.cyan);
        GFPolylineGO dashed = new GFPolylineGO(polygon(10, 150, 60, 150, 60, 190));
        dashed.setLineColor(Color.orange);
        // Six on, six off from x=10: x=12 falls in the first dash and x=19 in the gap at 16..22.
        dashed.setLineDash(new float[] {6, 6});
        m.add(rect);
        m.add(round);
        m.add(ellipse);
        m.add(line);
        m.add(closed);
        m.add(dashed);
        BufferedImage img = capture(m, canvas);
        assertEquals(0xffff00, rgb(img, 40, 30), "rectangle fill");
        assertEquals(0x0000ff, rgb(img, 10, 30), "rectangle line");
        assertEquals(0x00ff00, rgb(img, 120, 30), "rounded rectangle fill");
        // (91,11) lies inside the box but in the part the rounded corner cuts away.
        assertNotEquals(0x00ff00, rgb(img, 91, 11), "rounded corner left out");
        assertEquals(0xff0000, rgb(img, 200, 30), "ellipse fill");
        assertNotEquals(0xff0000, rgb(img, 172, 12), "ellipse leaves its box corners");
        assertEquals(0xff00ff, rgb(img, 60, 100), "line");
        // (200,110) is inside the triangle (150,80),(250,80),(200,180), while (160,160) lies
        // outside its left side.
        assertEquals(0x00ffff, rgb(img, 200, 110), "closed path fill");
        assertNotEquals(0x00ffff, rgb(img, 160, 160), "outside the triangle");
        assertEquals(Color.orange.getRGB() & 0xffffff, rgb(img, 12, 150), "dash");
        assertNotEquals(Color.orange.getRGB() & 0xffffff, rgb(img, 19, 150), "gap between dashes");
    }

    @Test
    void handleDragReshapesToTheDraggedBox() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO rect = new GFRectangleGO(50, 50, 100, 60);
        rect.setLineWidth(10);
        m.add(rect);
        m.select(rect);
        GF2DRectangle box = rect.displayBox();
        // The bottom-right handle sits at the display box corner, which the width-10 line pushes
        // outside the rectangle itself.
        dragFromTo(canvas, (int) box.right(), (int) box.bottom(), (int) box.right() + 20, (int) box.bottom() + 20);
        // The drag by 20 in each direction grows the rectangle from 100x60 to 120x80, so reshape
        // takes the line width back out.
        assertEquals(new GF2DRectangle(50, 50, 120, 80), rect.getRectangle());
    }

    @Test
    void reshapeToOwnDisplayBoxChangesNothing() {
        GFEllipseGO ellipse = new GFEllipseGO(10, 10, 50, 30);
        ellipse.setLineWidth(6);
        GF2DRectangle box = ellipse.displayBox();
        // reshape reads its box as a display box, line width included, so feeding back the current
        // display box changes nothing.
        ellipse.reshape(box);
        assertEquals(box, ellipse.displayBox());
        GFLineGO line = new GFLineGO(new GF2DPoint(10, 40), new GF2DPoint(60, 10));
        // Width 0 and a thick line must both leave the endpoints exactly where they were.
        for (float width : new float[] {0, 4}) {
            line.setLineWidth(width);
            line.reshape(line.displayBox());
            assertEquals(new GF2DPoint(10, 40), line.getPoint(0));
            assertEquals(new GF2DPoint(60, 10), line.getPoint(1));
        }
    }

    @Test
    void lineEndFollowsAndPointsAlongItsLine() {
        GFLineGO line = new GFLineGO(new GF2DPoint(10, 10), new GF2DPoint(100, 10));
        line.setLineEnd(1, GFGOLineEnd.newArrow(8, 12, Color.black, Color.black));
        GF2DRectangle head = line.getLineEnd(1).displayBox();
        // The 12-long arrow ends at the line's end x=100 and reaches back to 88 along the line.
        assertEquals(100, head.right(), 1.5);
        assertEquals(88, head.left(), 1.5);
        line.setPoint(1, new GF2DPoint(10, 100));
        head = line.getLineEnd(1).displayBox();
        assertEquals(100, head.bottom(), 1.5);
        // Once the line turns vertical, the head turns with it: y 88..100, centred on x=10.
        assertEquals(88, head.top(), 1.5);
        assertEquals(10, head.center().x, 1.5);
        assertTrue(line.displayBox().inside(head));
    }

    @Test
    void wrappedAlignedTextAndItsCopyLayOutAlike() {
        GFDrawingManager m = showCanvas(300, 200, false).getManager();
        GFTextGO text = new GFTextGO(new GF2DPoint(100, 100), "one two three four five six seven",
            new Font("Dialog", Font.PLAIN, 12), Color.black);
        text.setMaxWidth(60);
        text.setHorizontalAlignment(GFTextGO.ALIGN_RIGHT);
        // Even with right and bottom alignment, the box's left-top stays at the anchor (100,100).
        text.setVerticalAlignment(GFTextGO.ALIGN_BOTTOM);
        m.add(text);
        GFTextGO copy = (GFTextGO) text.copyForCreation();
        m.add(copy);
        GF2DRectangle box = text.displayBox();
        assertTrue(box.width <= 60);
        assertTrue(box.height > 2 * text.getFont().getSize(), "wrapped onto several lines");
        assertEquals(new GF2DPoint(100, 100), box.leftTop());
        // The copy lays its text out into the same box.
        assertEquals(box, copy.displayBox());
        GFTextGO fits = new GFTextGO(new GF2DPoint(0, 0), "one two", text.getFont(), Color.black);
        m.add(fits);
        float oneLine = fits.displayBox().height;
        fits.setMaxWidth(200);
        // A wider limit must not change a paragraph that already fits on one line.
        assertEquals(oneLine, fits.displayBox().height, "a paragraph that fits stays on one line");
    }

    @Test
    void gridLinesLieAtOriginPlusMultiplesOfSpacing() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        // The checks below show vertical lines at 25+50k and horizontal lines at 10+40k.
        m.add(new GFGridGO(50, 40, 25, 10));
        BufferedImage img = capture(m, canvas);
        for (int x : new int[] {25, 75, 125}) assertEquals(0, rgb(img, x, 30), "vertical line at " + x);
        for (int y : new int[] {10, 50, 90}) assertEquals(0, rgb(img, 40, y), "horizontal line at " + y);
        assertNotEquals(0, rgb(img, 50, 30));
        assertNotEquals(0, rgb(img, 40, 40));
    }

    @Test
    void gridConstraintSnapsTranslateAndPolylineReshape() {
        GFRectangleGO rect = new GFRectangleGO(3, 3, 14, 14);
        rect.setLineWidth(0);
        rect.addLocationListener(new GF2DGridConstraint(10, 10));
        // Moving to (7,7) leaves the right edge at 21, 1 away from 20, closer to the grid than the
        // left edge at 3 from 10, so the right edge snaps and the box lands at 6.
        rect.translate(4, 4);
        assertEquals(new GF2DRectangle(6, 6, 14, 14), rect.getRectangle());
        GFRectangleGO far = new GFRectangleGO(3, 3, 13, 13);
        far.setLineWidth(0);
        far.addLocationListener(new GF2DGridConstraint(10, 10));
        // At -97 the left edge is 3 from -100 and the right edge at -84 is 4 from -80, so the left
        // edge snaps instead.
        far.translate(-100, -100);
        assertEquals(new GF2DRectangle(-100, -100, 13, 13), far.getRectangle(), "the nearer grid line");

        GFPolylineGO poly = new GFPolylineGO(polygon(3, 4, 50, 60, 97, 94));
        poly.addLocationListener(new GF2DGridConstraint(10, 10));
        // After reshaping, each point lands on a multiple of 10.
        poly.reshape(0, 0, 100, 100);
        assertEquals(new GF2DPoint(0, 0), poly.getPoint(0));
        assertEquals(new GF2DPoint(50, 60), poly.getPoint(1));
        assertEquals(new GF2DPoint(100, 100), poly.getPoint(2));
    }

    @Test
    void rectangleConstraintKeepsObjectInside() {
        GFRectangleGO rect = new GFRectangleGO(10, 10, 20, 20);
        rect.setLineWidth(0);
        GF2DRectangle limit = new GF2DRectangle(0, 0, 100, 100);
        rect.addLocationListener(new GF2DRectangleConstraint(limit));
        // The constraint pulls a move far outside back into the limit.
        rect.translate(200, -50);
        assertTrue(limit.inside(rect.displayBox()), rect.displayBox().toString());
        rect.reshape(50, 50, 100, 100);
        // A reshape that spills over the limit is cut down to 50x50.
        assertEquals(new GF2DRectangle(50, 50, 50, 50), rect.getRectangle());
    }

    @Test
    void wrongLengthPointsInReshapingEventAreRefused() {
        GFPolylineGO poly = new GFPolylineGO(polygon(0, 0, 10, 10, 20, 0));
        GF2DGOReshapingEvent event = new GF2DGOReshapingEvent(poly, poly.displayBox(), new GF2DPoint[3]);
        // The event accepts only as many points as it was built with, three here.
        assertThrows(IllegalArgumentException.class, () -> event.setPoints(new GF2DPoint[2]));
        event.setPoints(new GF2DPoint[3]);
    }

    @Test
    void clippedGroupShowsOnlyItsVisibleArea() {
        GFDrawingCanvas canvas = showCanvas(300, 200, false);
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO rect = new GFRectangleGO(10, 10, 100, 100);
        rect.setFillColor(Color.red);
        GFClippedCompositeGO clipped = new GFClippedCompositeGO();
        clipped.add(rect);
        clipped.setVisibleArea(new GF2DRectangle(20, 20, 40, 40));
        m.add(clipped);
        BufferedImage img = capture(m, canvas);
        // (40,40) lies inside the visible area 20..60, so it is painted; (80,80) lies outside, so
        // it is neither painted nor hit.
        assertEquals(0xff0000, rgb(img, 40, 40));
        assertNotEquals(0xff0000, rgb(img, 80, 80));
        assertNull(m.graphicObjectContaining(new GF2DPoint(80, 80)));
    }
}
