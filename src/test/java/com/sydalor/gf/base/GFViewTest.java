/*
 * Checks the mapping between world and view coordinates: zooming, centering and scrolling the
 * world port, what the two resize policies keep when the window grows, conversions when the view
 * port is offset, the clipping of sub-graphics created from a GFGraphics, and the inset made by a
 * canvas border. Tests that open windows read back what was drawn by capturing the canvas into an
 * image.
 */
package com.sydalor.gf.base;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GFRectangleGO;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GFViewTest {

    @AfterEach
    void close() {
        // Closes the windows each test opens so they do not carry over into the next test.
        closeWindows();
    }

    @Test
    void zoomScalesViewBoxesAndIgnoresEmptyPort() {
        GFDrawingManager m = showCanvas(200, 150, true).getManager();
        GFRectangleGO r = filled(10, 10, 30, 20, Color.red);
        m.add(r);
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        // At scale 0.5 each world length doubles on screen: (10,10,30,20) becomes (20,20,60,40).
        assertEquals(new Rectangle(20, 20, 60, 40), r.worldToView(r.getRectangle()));
        GF2DRectangle before = m.getWorldPort();
        // A port with zero width and height is ignored; the manager keeps the very same port
        // object.
        m.setWorldPort(new GF2DRectangle(5, 5, 0, 0));
        assertSame(before, m.getWorldPort());
        m.setWorld2ViewCentered(new GF2DPoint(50, 50), 0.25f, 0.25f);
        // Centering puts world (50,50) at the middle of the view port.
        assertEquals(new Point(m.getViewPort().width / 2, m.getViewPort().height / 2), m.worldToView(50, 50));
    }

    @Test
    void scrollMovesWorldOriginByViewDeltaInWorldUnits() {
        GFDrawingManager m = showCanvas(200, 150, true).getManager();
        m.setWorld2ViewScale(new GF2DPoint(100, 100), 0.5f, 0.5f);
        // A view delta of (20,-10) at scale 0.5 is (10,-5) in world units, and the origin moves
        // against it: 100-10=90 and 100+5=105.
        m.scrollViewPort(20, -10);
        assertEquals(90, m.getWorldPort().x, 1e-4);
        assertEquals(105, m.getWorldPort().y, 1e-4);
    }

    @Test
    void resizeKeepsScaleUnderScaledPolicy() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        // Growing the parent resizes the canvas; settle lets that layout finish before the checks
        // run.
        canvas.getParent().setSize(300, 250);
        settle();
        assertEquals(0.5f, m.getWorld2ViewXScale(), 1e-6);
        // Under the scaled policy the scale is kept, so the world width follows the new view width
        // times 0.5.
        assertEquals(m.getViewPort().width * 0.5f, m.getWorldPort().width, 1e-3);
    }

    @Test
    void resizeKeepsWorldPortAndRepaintsUnderWorldPortPolicy() {
        GFDrawingCanvas canvas = showCanvas(200, 150, true);
        GFDrawingManager m = canvas.getManager();
        // This policy keeps the world port fixed and stretches it over the new view size.
        m.setWorldViewPortPolicy(new GFWorldViewPortPolicy());
        Rectangle view = m.getViewPort();
        m.setWorldPort(0, 0, view.width, view.height);
        m.add(filled(0, 0, view.width / 2f, view.height / 2f, Color.red));
        // Before the resize, (150,100) lies outside the red quarter of the view.
        assertNotEquals(0xff0000, rgb(capture(m, canvas), 150, 100));
        canvas.getParent().setSize(400, 300);
        settle();
        assertEquals(new GF2DRectangle(0, 0, view.width, view.height), m.getWorldPort());
        // After the resize the same world port fills the larger view, so the red quarter grows to
        // cover (150,100).
        assertEquals(0xff0000, rgb(capture(m, canvas), 150, 100));
    }

    @Test
    void worldViewConversionWithViewPortAwayFromOrigin() {
        GF2DWorldViewTransform t = new GF2DWorldViewTransform();
        t.setViewPort(10, 10, 200, 200);
        t.setWorldPort(0, 0, 100, 100);
        assertEquals(new Point(10, 10), t.world2View(0, 0));
        // Mapping 100 world units onto 200 pixels gives 2 pixels per unit, plus the view origin:
        // 10+50*2=110.
        assertEquals(new Point(110, 110), t.world2View(50, 50));
        assertEquals(new GF2DPoint(0, 0), t.view2World(10, 10));
        // The inverse mapping: (110-10)/2=50, and 20 pixels becomes 10 units.
        assertEquals(new GF2DRectangle(50, 50, 10, 10), t.view2World(new Rectangle(110, 110, 20, 20)));
    }

    @Test
    void graphicsTranslateAndCreateAfterScroll() {
        GF2DWorldViewTransform t = new GF2DWorldViewTransform();
        t.setViewPort(0, 0, 200, 200);
        t.setWorldPort(10, 10, 100, 100);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        GFGraphics g = new GFGraphics(img.getGraphics(), t);
        // A sub-context at world (20,20) with port origin 10 and scale 2 starts at view (20,20)
        // and is clipped to 30 world units, which is view 20..80.
        GFGraphics sub = g.create(20, 20, 30, 30);
        sub.setColor(Color.red);
        sub.fillRect(10, 10, 5, 5);
        // The local rect (10,10,5,5) is world (30,30)..(35,35), which is view 40..50, so (45,45)
        // is red and (25,25) stays black.
        assertEquals(0xff0000, rgb(img, 45, 45));
        assertEquals(0, rgb(img, 25, 25));
        sub.setColor(Color.blue);
        sub.fillRect(-100, -100, 1000, 1000);
        // The oversized fill is clipped to the sub-context, so view pixels 21 and 79 are blue, and
        // 19 and 81 are not.
        assertEquals(0x0000ff, rgb(img, 21, 21));
        assertEquals(0x0000ff, rgb(img, 79, 79));
        assertEquals(0, rgb(img, 81, 81));
        assertEquals(0, rgb(img, 19, 19));
    }

    @Test
    void borderInsetsTheContentAndIsDrawn() {
        GFDrawingCanvas canvas = new GFDrawingCanvas(200, 150);
        canvas.setBorder(OSIBorderPolicy.IN_3D);
        show(canvas, 200, 150);
        GFDrawingManager m = canvas.getManager();
        // The IN_3D border takes 2 pixels from each side: 200-4=196 and 150-4=146.
        assertEquals(new Rectangle(0, 0, 196, 146), m.getViewPort());
        assertEquals(new Point(2, 2), canvas.contentToCanvas(0, 0));
        m.add(filled(0, 0, 50, 50, Color.red));
        BufferedImage img = capture(m, canvas);
        // The outer border pixel is black, the next one dark gray, and the content starts at
        // (2,2); the right-hand edge reads white.
        assertEquals(0x000000, rgb(img, 0, 0));
        assertEquals(Color.darkGray.getRGB() & 0xffffff, rgb(img, 1, 5));
        assertEquals(0xff0000, rgb(img, 2, 2));
        assertEquals(0xffffff, rgb(img, 198, 5));
    }
}
