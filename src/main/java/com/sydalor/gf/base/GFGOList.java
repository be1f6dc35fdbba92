package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import java.util.List;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;

/**
 *  Abstract class for all GOLists, which hold the GOs of a container.
 */
public abstract class GFGOList implements Serializable {

/** <i>protected transient</i><br> ObjectContainer for this list of GOs */
    protected transient GFGOContainer container; 

/*********************************************************************/
/**                                                             */
    protected GFGOList(GFGOContainer anOwner) {
        // The container is transient. After deserialization it comes only from what readObject
        // recovers.
        super();
        container = anOwner;
    }

/*********************************************************************/
/** Answers an array containing all the objects in the list. */
    abstract public GFGOArray toArray();

/*********************************************************************/
/** Answers a list containing all the objects in the treeTopGO. */
    abstract public List toList();

/*********************************************************************/
/** Answers an enumeration containing all the objects in the treeTopGO. */
    public abstract Enumeration elements();

/*********************************************************************/
/** Answer the first GF2DGO in the list */
    public abstract GF2DGO firstGO();

/*********************************************************************/
/**Answer the last GF2DGO in the list */
    public abstract GF2DGO lastGO();

/*********************************************************************/
/** Answers the container which holds this list */
    public GFGOContainer getContainer() {
        // This may be null after deserialization, if the owner was not serializable. The add and
        // remove paths call methods on it.
        return container;
    }

/*********************************************************************/
/** Adds a GFGO to this GO at the first in the list of children. */
    abstract public void addFirst(GF2DGO aNewGO);

/*********************************************************************/
/** Adds a GFGO to this GO at the last in the list of children. */
    abstract public void addLast(GF2DGO aNewGO);

/*********************************************************************/
/** <i>protected abstract</i><br>Adds newObject to the treeTopGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go before<BR> */
    protected abstract void addBefore(GF2DGO aNewGO, GF2DGO aRefGO);

/*********************************************************************/
/** <i>protected abstract</i><br>Adds newObject to this GO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go after<BR> */
    protected abstract void addAfter(GF2DGO aNewGO, GF2DGO aRefGO);

/*********************************************************************/
/** Remove a child from this list */
    protected abstract boolean remove(GF2DGO aChild);

/*********************************************************************/
/** removes all remaining elements in this list */
    public void removeAll() {
        // This repeats until the list is empty. Each remove must take firstGO out of the list, or
        // the loop never ends.
        for (; (firstGO() != null);
            remove(firstGO()));

    }

/*********************************************************************/
/** check if a GFGO is in this GO tree */
    public boolean includes(GFGO aGO) {
        // Checks direct members only, by identity. Nested GOs are not found.
        GF2DGO currentGO = firstGO();
        while (currentGO != null) {
            if (currentGO == aGO)
                return true;
            currentGO = currentGO.getNextGO();
        }
        return false;
    }

/*********************************************************************/
/** Answers true<BR> if any of the <I>GFGO</i> in the <i>treeTopGO</i>
    contain the given point */
    public boolean containsPoint(GF2DPoint aPoint) {
        // Any hit, including a nested one, counts.
        GFGO aGO = elementContaining(aPoint);
        return (aGO == null) ? false : true;
    }

/*********************************************************************/
/** Answers true<BR> if any of the <I>GFGO</i> in the <i>treeTopGO</i>
    intersect the given rectangle */
    public boolean intersects(GF2DRectangle aRectangle) {
        GFGOArray anIntersectionsArray = elementsIntersecting(aRectangle);

        // Builds the full result only to test whether it is empty.
        return (anIntersectionsArray.size() > 0) ? true : false;
    }

/*********************************************************************/
/** Answers the topmost object containing the given point, otherwise
    answers null.<br><b>OVERRIDE</b> */
    public abstract GFGO elementContaining(GF2DPoint aPoint);

/*********************************************************************/
/** Answers an array of all the objects containing the given point.
    The reference point should be the virtual coordinate space. */
    public abstract GFGOArray elementsContaining(GF2DPoint aPoint);

/*********************************************************************/
/** Answers an array of all the objects intersecting the given
    rectangle. The rectangle should be in the virtual
     coordinate space */
    public abstract GFGOArray elementsIntersecting(GF2DRectangle aRect);

/*********************************************************************/
/** Answers an array of the GOs whose display intersects the given
    rectangle. <BR>The rectangle should be in the decoration
    coordinate space */
    public abstract GFGOArray elementsIntersectingDisplay(GF2DRectangle aRect);

/*********************************************************************/
/** Answers an array of the GOs contained by the given rectangle. */
    public abstract GFGOArray elementsContainedBy(GF2DRectangle aVirtualCoverageMapInWindowCoordinates);

/*********************************************************************/
/** Some GOs reference external resources such as GFGOView instances. It is
    often necessary to free those resources such as on destruction. */
    public abstract void releaseElementResources();

    ////////////////////////////////////////////
    //  SERIALIZATION
    ////////////////////////////////////////////

/*********************************************************************/
/** Writes the default fields followed by the container, or null if the
    container is not serializable. */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // The container is written by hand because the field is transient and skipped by
        // defaultWriteObject.
        s.defaultWriteObject();
        // serialize containing GO if possible, but its permissible for it NOT to
        // be serializable in which case its ok to write in a null value

        if (container instanceof Serializable) {
            // Writing the owner can pull its whole object graph into the stream.
            s.writeObject(container);
            return;
        }
        // A null is still written, so readObject always has exactly one object to read.
        s.writeObject(null);

    }

/*********************************************************************/
/**
 * Reads the default fields followed by the container, which may be null.
 */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Reads must mirror writeObject: the default fields first, then the one extra object.
        s.defaultReadObject();

        // determine if the containing GO was serialized or not
        Object aContainer = s.readObject();

        // A null, or any object that is not a GFGOContainer, leaves the list without an owner.
        container = (aContainer instanceof GFGOContainer) ? (GFGOContainer) aContainer : null;
    }

}
