/*
 * Keeps a static table from AWT component types, both classes and interfaces, to the wrapper
 * classes that host them, and fills it with ten defaults when the class initializes.
 * newComponentWrapperFor finds the wrapper class for a component's runtime class through
 * getComponentWrapperClass, then builds it by reflection through its (Component) constructor.
 * cloneComponent builds a wrapper this way and lets it do the copying. The other static methods
 * hand their work straight to Component, Toolkit or Character.
 */
package com.sydalor.java.osi;

import java.util.HashMap;
import java.util.Map;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Toolkit utilities for OSI component wrapping.  An
 * OSI component wrapper is created via factory methods.
 * Other utility methods are provided to mediate the
 * differences between java.awt.Toolkit and
 * com.sydalor.java.osi.OSIToolkit.
 */
public class OSIToolkit {

    /**
     * Map of wrapper classes keyed by Class.
     *
     * Keys are Class objects naming the component type
     * to be wrapped, and their values are Class objects;
     * if non-null, these Class values must have constructors
     * that accept a Component as a parameter.
     */
    private static Map wrappers = new HashMap();
    /**
     * These fields hold the resolved Class objects and are filled lazily by the ternaries below;
     * when the static block runs they are all still null, so each classForName call there runs
     * once.
     */
    static Class componentClass;
    static Class componentWrapperClass;
    static Class adjustableClass;
    static Class adjustableWrapperClass;
    static Class buttonClass;
    static Class buttonWrapperClass;
    static Class checkboxClass;
    static Class checkboxWrapperClass;
    static Class choiceClass;
    static Class choiceWrapperClass;
    static Class labelClass;
    static Class labelWrapperClass;
    static Class listClass;
    static Class listWrapperClass;
    static Class scrollbarClass;
    static Class scrollbarWrapperClass;
    static Class textComponentClass;
    static Class textComponentWrapperClass;
    static Class containerClass;
    static Class containerWrapperClass;

   // Initialize the wrappers table.
    static {
        // Register the default wrappers for the built-in AWT component types.
        addComponentWrapper(componentClass != null
            ? componentClass
            : (componentClass = classForName("java.awt.Component")),
            componentWrapperClass != null
            ? componentWrapperClass
            : (componentWrapperClass = classForName("com.sydalor.java.osi.wrapper.ComponentOSIWrapper")));
        // Adjustable is an interface, so only components that declare it directly, such as
        // Scrollbar, are found through this entry.
        addComponentWrapper(adjustableClass != null
            ? adjustableClass
            : (adjustableClass = classForName("java.awt.Adjustable")),
            adjustableWrapperClass != null
            ? adjustableWrapperClass
            : (adjustableWrapperClass = classForName("com.sydalor.java.osi.wrapper.AdjustableOSIWrapper")));
        addComponentWrapper(buttonClass != null
            ? buttonClass
            : (buttonClass = classForName("java.awt.Button")),
            buttonWrapperClass != null
            ? buttonWrapperClass
            : (buttonWrapperClass = classForName("com.sydalor.java.osi.wrapper.ButtonOSIWrapper")));
        addComponentWrapper(checkboxClass != null
            ? checkboxClass
            : (checkboxClass = classForName("java.awt.Checkbox")),
            checkboxWrapperClass != null
            ? checkboxWrapperClass
            : (checkboxWrapperClass = classForName("com.sydalor.java.osi.wrapper.CheckboxOSIWrapper")));
        addComponentWrapper(choiceClass != null
            ? choiceClass
            : (choiceClass = classForName("java.awt.Choice")),
            choiceWrapperClass != null
            ? choiceWrapperClass
            : (choiceWrapperClass = classForName("com.sydalor.java.osi.wrapper.ChoiceOSIWrapper")));
        addComponentWrapper(labelClass != null
            ? labelClass
            : (labelClass = classForName("java.awt.Label")),
            labelWrapperClass != null
            ? labelWrapperClass
            : (labelWrapperClass = classForName("com.sydalor.java.osi.wrapper.LabelOSIWrapper")));
        addComponentWrapper(listClass != null
            ? listClass
            : (listClass = classForName("java.awt.List")),
            listWrapperClass != null
            ? listWrapperClass
            : (listWrapperClass = classForName("com.sydalor.java.osi.wrapper.ListOSIWrapper")));
        addComponentWrapper(scrollbarClass!= null
            ? scrollbarClass
            : (scrollbarClass = classForName("java.awt.Scrollbar")),
            scrollbarWrapperClass != null
            ? scrollbarWrapperClass
            : (scrollbarWrapperClass = classForName("com.sydalor.java.osi.wrapper.ScrollbarOSIWrapper")));
        addComponentWrapper(textComponentClass!= null
            ? textComponentClass
            : (textComponentClass = classForName("java.awt.TextComponent")),
            textComponentWrapperClass != null
            ? textComponentWrapperClass
            : (textComponentWrapperClass = classForName("com.sydalor.java.osi.wrapper.TextComponentOSIWrapper")));
        addComponentWrapper(containerClass != null
            ? containerClass
            : (containerClass = classForName("java.awt.Container")),
            containerWrapperClass != null
            ? containerWrapperClass
            : (containerWrapperClass = classForName("com.sydalor.java.osi.wrapper.ContainerOSIWrapper")));

    }

    /**
     * Construct a copy of the specified component.  The new
     * copy is not attached to a container.
     *
     * @param src The AWT component to be copied.
     */
    public static Component cloneComponent(Component src) {
        // The wrapper tries serialization first, then construction, and throws RuntimeException if
        // both return null.
        return newComponentWrapperFor(src).cloneComponent();
    }


    /**
     * Lookups cache their answer under the exact class asked for, so a mapping added after a
     * subclass was already looked up does not reach that subclass.
     */
    public static void addComponentWrapper(Class comp, Class wrapper) {
        wrappers.put(comp, wrapper);
    }


    /**
     * Create a component wrapper for the passed component.
     * This new component wrapper hosts the passed component.
     */
    public static OSIComponentWrapper newComponentWrapperFor(Component comp) {
        // getConstructor only matches a public constructor whose single declared parameter type is
        // exactly Component; a wrapper constructor taking Button would not be found and leads to
        // the "missing constructor" error.
        Class[] parms = { componentClass != null ? componentClass : (componentClass = classForName("java.awt.Component")) };
        Object[] objs = new Object[1];
        objs[0] = comp;
        try {
            // Each reflective failure below becomes an unchecked RuntimeException, so callers need
            // no checked handling.
            return (OSIComponentWrapper) getComponentWrapperClass(comp.getClass()).getConstructor(parms).newInstance(objs);
        }
        catch (NoSuchMethodException ex) {
            throw new RuntimeException("missing constructor " + getComponentWrapperClass(comp.getClass()).getName() + "(Component)");
        }
        catch (InvocationTargetException ex) {
            // The target exception is the one the wrapper's constructor itself threw, appended so
            // its cause is not lost.
            throw new RuntimeException("constructor exception " + getComponentWrapperClass(comp.getClass()).getName() + "(Component)" + "\n  " + ex.getTargetException());
        }
        catch (IllegalAccessException ex) {
            throw new RuntimeException(ex.getMessage()); }
        catch (InstantiationException ex) {
            throw new RuntimeException(ex.getMessage()); }
    }


    /**
     * Looks up the wrapper class for a component class, trying its
     * interfaces and then its superclass, and caches the result.
     */
    public static Class getComponentWrapperClass(Class comp) {
        // A direct hit returns at once; explicit registrations and earlier cached results both
        // land here.
        Class ret = (Class) wrappers.get(comp);
        if (ret == null) {
            Class[] ifaces = comp.getInterfaces();
            // The loop body is empty: the update clause does the lookup, and the ret == null test
            // stops at the first declared interface with a wrapper. For example, a Panel subclass
            // that declares Adjustable gets AdjustableOSIWrapper, not the wrapper found later
            // through Container.
            for (int i = 0; i < ifaces.length && ret == null; ret = (Class) wrappers.get(ifaces[i]), i++);
            if (ret == null) {
                // The recursion climbs the superclass chain, and because java.awt.Component is
                // registered, any Component subclass resolves no higher than Component.
                ret = getComponentWrapperClass(comp.getSuperclass());
            }
            // The result is cached under the queried class, so repeated lookups for the same class
            // skip the interface and superclass walk.
            wrappers.put(comp, ret);
        }
        return ret;
    }


    public static Object getTreeLock(Component comp) {
        return comp.getTreeLock();
    }


    public static void setBounds(Component comp, Rectangle rect) {
        comp.setBounds(rect);
    }


    public static void setBounds(Component comp, int x, int y, int w, int h) {
        comp.setBounds(x, y, w, h);
    }


    public static void validate(Component comp) {
        comp.validate();
    }


    /**
     * The given Graphics is returned unchanged; no separate OSI graphics object is made.
     */
    public static Graphics createOSIGraphics(Graphics g) {
        return g;
    }


    /**
     * Uses the platform default toolkit; the AWT print dialog may return null if the user cancels.
     */
    public static PrintJob getPrintJob(Frame frame, String jobtitle, Properties props) {
        return Toolkit.getDefaultToolkit().getPrintJob(frame, jobtitle, props);
    }


    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex) {
            // The checked exception becomes an Error; thrown from the static block it makes
            // OSIToolkit fail to initialize if any registered class cannot be loaded.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
