package com.sydalor.java.osi.wrapper;

import java.awt.Component;
import java.awt.List;

/**
 * Component wrapper support of Lists.
 */
public class ListOSIWrapper extends ComponentOSIWrapper {

    /**
     * Create an instance of a list osi wrapper.
     */
    public ListOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the items.
     */
    protected Component cloneByConstruction() {
        // The list mode (multiple selection) and the selected items are not copied. Only the items
        // are copied, in order.
        List newComp = (List) super.cloneByConstruction();
        List oldComp = (List) getComponent();
        for (int i = 0; i < oldComp.getItemCount(); i++) {
            newComp.addItem(oldComp.getItem(i));
        }
        return newComp;
    }

}
