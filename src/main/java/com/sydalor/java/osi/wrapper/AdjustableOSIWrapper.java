package com.sydalor.java.osi.wrapper;

import java.awt.Adjustable;
import java.awt.Component;

/**
 * Default OSI wrapper for Adjustable components.
 */
public class AdjustableOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create a new instance of an Adjustable OSI wrapper.
     */
    public AdjustableOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the Adjustable settings.
     */
    protected Component cloneByConstruction() {
        // Base construction copies bounds, colors and font. A null return (no-arg construction
        // failed) throws NullPointerException here.
        Adjustable newComp = (Adjustable) super.cloneByConstruction();
        Adjustable oldComp = (Adjustable) getComponent();
        newComp.setBlockIncrement(oldComp.getBlockIncrement());
        newComp.setMaximum(oldComp.getMaximum());
        // Maximum is set before minimum. AWT scrollbars clamp value and range on each setter, so
        // changing this order or the placement of setValue can shift the copied value.
        newComp.setMinimum(oldComp.getMinimum());
        newComp.setUnitIncrement(oldComp.getUnitIncrement());
        // The visible amount comes before the value, which is clamped to maximum minus it.
        newComp.setVisibleAmount(oldComp.getVisibleAmount());
        newComp.setValue(oldComp.getValue());
        return (Component) newComp;
    }

}
