/*
 * Describes the drawing canvas as a JavaBean, giving its display name, a short description and its
 * color icons.
 */
package com.sydalor.gf.base;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class GFDrawingCanvasBeanInfo extends SimpleBeanInfo {

    static Class drawingCanvasClass;

    /**
     * drawingCanvasClass is still null when this initializer runs, so the class is always loaded
     * by name here and cached in that field.
     */
    protected static final Class beanClass = drawingCanvasClass != null ? drawingCanvasClass : (
        drawingCanvasClass = classForName("com.sydalor.gf.base.GFDrawingCanvas"));


public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor jokKitBeanDescriptor =  new BeanDescriptor(beanClass);

    jokKitBeanDescriptor.setDisplayName("jKit/GO Drawing Canvas");
    jokKitBeanDescriptor.setShortDescription("An empty jKit/GO drawing canvas");
    return jokKitBeanDescriptor;
}


/**
 * Color icons are loaded as resources named relative to this class; monochrome and unknown kinds
 * get null.
 */
public java.awt.Image getIcon(int iconKind) {
    switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
            return loadImage("GFDrawingCanvas16.gif");
        case BeanInfo.ICON_COLOR_32x32:
            return loadImage("GFDrawingCanvas32.gif");
        case BeanInfo.ICON_MONO_16x16:
            return null;
        case BeanInfo.ICON_MONO_32x32:
            return null;
    }
    return null;
}



/**
 * A missing class surfaces as NoClassDefFoundError, an Error, so it fails class initialization
 * without needing a checked catch.
 */
static Class classForName (String s) {
    try {
        return Class.forName(s);
    } catch (ClassNotFoundException e) {
    throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
}
}
