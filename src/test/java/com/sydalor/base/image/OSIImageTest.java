package com.sydalor.base.image;

import static com.sydalor.gf.GFTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sydalor.base.image.event.OSIImageEvent;
import com.sydalor.base.image.event.OSIImageListener;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.GFButtonGO;
import com.sydalor.gf.go.GFCachedGO;
import com.sydalor.gf.go.GFImageGO;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OSIImageTest {
    @TempDir
    Path dir;

    @AfterEach
    void close() {
        closeWindows();
    }

    static class Recorder implements OSIImageListener, Serializable {
        final List<Integer> statuses = new ArrayList<>();

        public synchronized void osiImageLoading(OSIImageEvent e) {
            statuses.add(e.getStatus());
        }
    }

    /** A 20x10 image, left half red and right half blue. */
    static BufferedImage twoColours() {
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 10, 10);
        g.setColor(Color.blue);
        g.fillRect(10, 0, 10, 10);
        return image;
    }

    File gif() throws Exception {
        File file = dir.resolve("two.gif").toFile();
        ImageIO.write(twoColours(), "gif", file);
        return file;
    }

    /** Produces its pixels, or an abort, only when the test says so. */
    static class LateProducer implements ImageProducer {
        final List<ImageConsumer> consumers = new ArrayList<>();

        public synchronized void addConsumer(ImageConsumer ic) { if (!consumers.contains(ic)) consumers.add(ic); }
        public synchronized boolean isConsumer(ImageConsumer ic) { return consumers.contains(ic); }
        public synchronized void removeConsumer(ImageConsumer ic) { consumers.remove(ic); }
        public void startProduction(ImageConsumer ic) { addConsumer(ic); }
        public void requestTopDownLeftRightResend(ImageConsumer ic) { }

        synchronized void deliver(BufferedImage image) {
            int w = image.getWidth(), h = image.getHeight();
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            for (ImageConsumer c : new ArrayList<>(consumers)) {
                c.setDimensions(w, h);
                c.setColorModel(ColorModel.getRGBdefault());
                c.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES
                    | ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
                c.setPixels(0, 0, w, h, ColorModel.getRGBdefault(), pixels, 0, w);
                c.imageComplete(ImageConsumer.STATICIMAGEDONE);
            }
        }

        synchronized void abort() {
            for (ImageConsumer c : new ArrayList<>(consumers)) {
                c.setDimensions(4, 4);
                c.imageComplete(ImageConsumer.IMAGEABORTED);
            }
        }
    }

    static void awaitDone(OSIImage image) {
        image.waitForImageLoaded();
        settle();
    }

    @Test
    void loadsFromUrlAndPathReportingProgressAndErrors() throws Exception {
        File file = gif();
        for (OSIImage image : new OSIImage[] {new OSIImage(file.toURI().toURL()), new OSIImage(file.getPath())}) {
            Recorder recorder = new Recorder();
            image.addImageListener(recorder);
            assertEquals(20, image.getWidth());
            assertEquals(10, image.getHeight());
            awaitDone(image);
            assertTrue(image.isLoaded());
            List<Integer> seen = recorder.statuses;
            for (int i = 0; i < seen.size(); i++) {
                assertTrue(seen.get(i) == OSIImage.LOADING || seen.get(i) == OSIImage.COMPLETE, seen.toString());
                if (seen.get(i) == OSIImage.COMPLETE) assertEquals(seen.size() - 1, i, "COMPLETE comes last");
            }
        }

        OSIImage missing = new OSIImage(dir.resolve("missing.gif").toString());
        Recorder recorder = new Recorder();
        missing.addImageListener(recorder);
        awaitDone(missing);
        assertTrue(missing.isError());
        // the error may come before the listener is added; whatever it hears is the error
        assertTrue(recorder.statuses.stream().allMatch(s -> s == OSIImage.ERRORED), recorder.statuses.toString());
        assertEquals(-1, missing.getWidth());
        missing.draw(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB).getGraphics(), 0, 0);
    }

    @Test
    void abortIsReportedOnce() {
        LateProducer producer = new LateProducer();
        OSIImage image = new OSIImage(producer);
        Recorder recorder = new Recorder();
        image.addImageListener(recorder);
        producer.abort();
        awaitDone(image);
        assertTrue(image.isError());
        assertEquals(1, recorder.statuses.stream().filter(s -> s == OSIImage.ABORTED).count(), recorder.statuses.toString());
    }

    @Test
    void imageObjectsPaintTheirPixels() {
        GFDrawingCanvas canvas = showCanvas(200, 150, false);
        GFDrawingManager m = canvas.getManager();
        OSIImage image = new OSIImage(twoColours());
        awaitDone(image);
        GFImageGO imageGO = new GFImageGO(image, 10, 10);
        m.add(imageGO);
        BufferedImage shot = capture(m, canvas);
        assertEquals(0xff0000, rgb(shot, 15, 15));
        assertEquals(0x0000ff, rgb(shot, 25, 15));
        m.setWorld2ViewScale(new GF2DPoint(0, 0), 0.5f, 0.5f);
        shot = capture(m, canvas);
        assertEquals(0xff0000, rgb(shot, 35, 35));
        assertEquals(0x0000ff, rgb(shot, 45, 35));
        assertEquals(0x0000ff, rgb(shot, 58, 38));

        m.setWorld2ViewScale(new GF2DPoint(0, 0), 1, 1);
        m.remove(imageGO);
        GFButtonGO button = new GFButtonGO(new OSIImage(twoColours()), 100, 50, 30, 20);
        m.add(button);
        BufferedImage up = capture(m, canvas);
        button.setState(true);
        assertTrue(button.getState());
        BufferedImage down = capture(m, canvas);
        boolean differs = false;
        for (int y = 50; y < 70; y++)
            for (int x = 100; x < 130; x++)
                differs |= rgb(up, x, y) != rgb(down, x, y);
        assertTrue(differs, "the pressed button looks different");
    }

    @Test
    void cachedObjectRepaintsWhenItsImageArrives() {
        GFDrawingCanvas canvas = showCanvas(200, 150, false);
        GFDrawingManager m = canvas.getManager();
        LateProducer producer = new LateProducer();
        GFCachedGO cached = new GFCachedGO(new OSIImage(producer), 40, 40);
        m.add(cached);
        assertNotEquals(0xff0000, rgb(capture(m, canvas), 45, 45));
        producer.deliver(twoColours());
        awaitDone(cached.getImage());
        BufferedImage shot = screen(canvas);
        assertEquals(0xff0000, rgb(shot, 45, 45));
        assertEquals(0x0000ff, rgb(shot, 55, 45));
    }

    @Test
    void writtenAndReadBackKeepsSizePixelsAndListeners() throws Exception {
        OSIImage image = new OSIImage(twoColours());
        image.addImageListener(new Recorder());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(image);
        }
        OSIImage back;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (OSIImage) in.readObject();
        }
        assertNotNull(back.imageListener);
        awaitDone(back);
        assertEquals(20, back.getWidth());
        assertEquals(10, back.getHeight());
        BufferedImage pixels = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        back.draw(pixels.getGraphics(), 0, 0);
        assertEquals(0xff0000, rgb(pixels, 5, 5));
        assertEquals(0x0000ff, rgb(pixels, 15, 5));
    }
}
