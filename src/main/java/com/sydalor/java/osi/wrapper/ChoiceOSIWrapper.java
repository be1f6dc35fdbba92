package com.sydalor.java.osi.wrapper;

import java.awt.Choice;
import java.awt.Component;

/**
 * Component wrapper support of Choices.
 */
public class ChoiceOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create a new choice wrapper instance.
     */
    public ChoiceOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the items.
     */
    protected Component cloneByConstruction() {
        // Items are appended to an empty Choice in source order. The selected index is not copied.
        Choice newComp = (Choice) super.cloneByConstruction();
        Choice oldComp = (Choice) getComponent();
        for (int i = 0; i < oldComp.getItemCount(); i++) {
            newComp.addItem(oldComp.getItem(i));
        }
        return newComp;
    }

}
