package com.sydalor.gf.base;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.Introspector;
import org.junit.jupiter.api.Test;

class GFDrawingCanvasBeanInfoTest {

    @Test
    void beanBuilderSeesCanvasWithIcon() throws Exception {
        BeanInfo info = Introspector.getBeanInfo(GFDrawingCanvas.class);
        assertEquals(GFDrawingCanvas.class, info.getBeanDescriptor().getBeanClass());
        assertEquals("jKit/GO Drawing Canvas", info.getBeanDescriptor().getDisplayName());
        Image icon = info.getIcon(BeanInfo.ICON_COLOR_16x16);
        assertNotNull(icon);
        assertEquals(16, new javax.swing.ImageIcon(icon).getIconWidth());
    }
}
