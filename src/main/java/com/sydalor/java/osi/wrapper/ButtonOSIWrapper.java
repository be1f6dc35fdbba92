package com.sydalor.java.osi.wrapper;

import java.awt.Button;
import java.awt.Component;

/**
 * Component wrapper support of Buttons.
 */
public class ButtonOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create an instance of a button OSI wrapper.
     */
    public ButtonOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the label and action command.
     */
    protected Component cloneByConstruction() {
        // A null result from the superclass throws NullPointerException instead of letting
        // cloneComponent report failure.
        Button ret = (Button) super.cloneByConstruction();
        Button button_ = (Button) getComponent();
        ret.setLabel(button_.getLabel());
        ret.setActionCommand(button_.getActionCommand());
        return ret;
    }

}
