package com.sydalor.java.osi.wrapper;

import java.awt.Component;
import java.awt.Scrollbar;

/**
 * Component wrapper support of Scrollbars.
 */
public class ScrollbarOSIWrapper extends AdjustableOSIWrapper {

    /**
     * Create a new instance of a scrollbar wrapper.
     */
    public ScrollbarOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, additionally copying the orientation.
     */
    protected Component cloneByConstruction() {
        // Runs after the Adjustable values are copied, so orientation is set last and the copied
        // range and value are left unchanged.
        Scrollbar newComp = (Scrollbar) super.cloneByConstruction();
        Scrollbar oldComp = (Scrollbar) getComponent();
        newComp.setOrientation(oldComp.getOrientation());
        return newComp;
    }

}
