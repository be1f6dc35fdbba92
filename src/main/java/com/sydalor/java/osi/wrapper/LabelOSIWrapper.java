package com.sydalor.java.osi.wrapper;

import java.awt.Component;
import java.awt.Label;

/**
 * Component wrapper support of Labels.
 */
public class LabelOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create a new instance of a label wrapper.
     */
    public LabelOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the text and alignment.
     */
    protected Component cloneByConstruction() {
        // This inherits the null-return NullPointerException from the base construction.
        Label newComp = (Label) super.cloneByConstruction();
        Label oldComp = (Label) getComponent();
        newComp.setText(oldComp.getText());
        newComp.setAlignment(oldComp.getAlignment());
        return newComp;
    }

}
