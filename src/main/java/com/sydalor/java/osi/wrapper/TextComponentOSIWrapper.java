package com.sydalor.java.osi.wrapper;

import java.awt.Component;
import java.awt.TextComponent;

/**
 * Component wrapper support of TextComponents.
 */
public class TextComponentOSIWrapper extends ComponentOSIWrapper {
    /**
     * Create a new instance of a Text Component wrapper.
     */
    public TextComponentOSIWrapper(Component comp) {
        super(comp);
    }


    /**
     * Clone by construction, copying the text and edit state.
     */
    protected Component cloneByConstruction() {
        // This applies to both TextField and TextArea. The caret position and selection are not
        // copied.
        TextComponent newComp = (TextComponent) super.cloneByConstruction();
        TextComponent oldComp = (TextComponent) getComponent();
        newComp.setText(oldComp.getText());
        newComp.setEditable(oldComp.isEditable());
        return newComp;
    }

}
