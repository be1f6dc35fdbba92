package com.sydalor.base.draw;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.go.GFRectangleGO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OSIDisplaySystemTest {

    @AfterEach
    void close() {
        closeWindows();
    }

    /** Moves a rectangle through damage and repair; the screen must match a full repaint. */
    static void assertRepairMatchesFullRepaint(GFDrawingCanvas canvas) {
        GFDrawingManager m = canvas.getManager();
        GFRectangleGO r = new GFRectangleGO(20, 20, 50, 40);
        r.setFillColor(Color.red);
        m.add(r);
        assertEquals(0xff0000, rgb(capture(m, canvas), 40, 40));
        r.translate(80, 50);
        BufferedImage repaired = capture(m, canvas);
        assertNotEquals(0xff0000, rgb(repaired, 40, 40));
        assertEquals(0xff0000, rgb(repaired, 120, 90));
        canvas.damageAll();
        canvas.repairDamage();
        BufferedImage full = capture(m, canvas);
        for (int y = 0; y < full.getHeight(); y++)
            for (int x = 0; x < full.getWidth(); x++)
                assertEquals(rgb(full, x, y), rgb(repaired, x, y), "pixel " + x + "," + y);
    }

    /** The canvas gets its bounds before its frame is shown, in a null layout. */
    void showSizedFirst(GFDrawingCanvas canvas) {
        Frame frame = opened(new Frame());
        frame.setUndecorated(true);
        frame.setLayout(null);
        canvas.setBounds(0, 0, 200, 150);
        frame.add(canvas);
        frame.setBounds(0, 0, 200, 150);
        frame.setVisible(true);
        settle();
    }

    @Test
    void scrolledDisplaySystemRepairs() {
        GFDrawingCanvas canvas = new GFDrawingCanvas();
        assertTrue(canvas.getDisplaySystem() instanceof OSIScrolledDisplaySystem);
        showSizedFirst(canvas);
        assertRepairMatchesFullRepaint(canvas);
    }

    @Test
    void bufferedDisplaySystemRepairs() {
        GFDrawingCanvas canvas = new GFDrawingCanvas();
        canvas.setDisplaySystem(new OSIBufferedDisplaySystem());
        showSizedFirst(canvas);
        assertRepairMatchesFullRepaint(canvas);
    }

    @Test
    void simpleDisplaySystemRepairs() {
        GFDrawingCanvas canvas = new GFDrawingCanvas();
        canvas.setDisplaySystem(new OSISimpleDisplaySystem());
        showSizedFirst(canvas);
        assertRepairMatchesFullRepaint(canvas);
    }

    @Test
    void asyncDisplaySystemInsideDoubleBufferedSwingParent() {
        JFrame frame = opened(new JFrame());
        frame.setUndecorated(true);
        JPanel panel = new JPanel(new BorderLayout());
        GFDrawingCanvas canvas = new GFDrawingCanvas();
        panel.add(canvas);
        frame.setContentPane(panel);
        frame.setBounds(0, 0, 200, 150);
        frame.setVisible(true);
        settle();
        assertTrue(canvas.getDisplaySystem() instanceof OSIAsyncDisplaySystem);
        assertRepairMatchesFullRepaint(canvas);
    }
}
