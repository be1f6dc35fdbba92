package com.sydalor.gf.base;

import java.awt.Component;

/**
 * A host is itself a 2D graphical object, so it can be placed and drawn like any other object
 * while also holding others.
 */
public interface GF2DHostGO extends GF2DGO {
    
    // Return the component that is doing the hosting. If the host does not
    // have a GUI component, return null.
    public Component getHostComponent();

    // Add this host to the host container passed in, and set all necessary
    // parameters to reflect the fact that it is now a part of the container.
    public void addHostTo(GFGOHostContainer container);

    // Remove this host from the host container passed in, and set all necessary
    // parameters to reflect the fact that it is now not a part of the container.
    public void removeHostFrom(GFGOHostContainer container);
}
