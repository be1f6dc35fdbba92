package com.sydalor.java.osi.wrapper;

import java.awt.Checkbox;
import java.awt.Component;

/**
 * Component wrapper support of Checkboxes.
 */
public class CheckboxOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create a new instance of an OSI checkbox wrapper.
     */
    public CheckboxOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the label and state.
     */
    protected Component cloneByConstruction() {
        // The label is copied before state. A checkbox group is not copied, so the clone is
        // ungrouped.
        Checkbox newComp = (Checkbox) super.cloneByConstruction();
        Checkbox oldComp = (Checkbox) getComponent();
        newComp.setLabel(oldComp.getLabel());
        newComp.setState(oldComp.getState());
        return newComp;
    }

}
