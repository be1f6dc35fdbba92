package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import java.util.ArrayList;
import java.util.List;

import java.util.Enumeration;

/**
 * This is a linked list implemetation for GOList. The elements 
 * in the list are doubly linked together through their nextGO&
 * prevGO instance variables. 
 *  <BR>Summary of Messages:
 *<ul>
 *<li> <code>GO_instance.basicSetNextGO(GO_instance)</code></li>
 *<li> <code>GO_instance.basicSetPrevGO(GO_instance)</code></li>
 *<li> <code>GO_instance.getParent()</code></li>
 *<li> <code>GO_instance.getZOrderIndex()</code></li>
 *<li> <code>GO_instance.basicSetZOrderIndex(float)</code></li>
 *<li> <code>GO_instance.basicSetParent(GO_instance)</code></li>
 </ul>
 */
public class GFGOLinkedList extends GFGOList {

/** <i>protected</i><br> To prevent excessive updating of z-orders (floats), this ensures
     a minimum difference between added objects*/
    protected static final float MIN_ZORDER_DELTA = .00001f;

/** <i>protected</i><br>the first GO in the list */
    protected GF2DGO firstGO; 

/** <i>protected</i><br>the last GO in the list */
    protected GF2DGO lastGO;

/*********************************************************************/
/**                                                             */
    public GFGOLinkedList(GFGOContainer anOwner) {
        // Starts empty, with firstGO and lastGO both null.
        super(anOwner);
    }

/*********************************************************************/
/** Answers an array containing all the objects in the list. */
    public GFGOArray toArray() {
        // The result follows list order, first to last, which is back to front in z-order.
        GFGOArray anArray = new GFUnsortedGOArray();

        // Walking nextGO from firstGO relies on the links forming an acyclic chain that ends in
        // null at lastGO.
        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            anArray.add(currentGO);
            currentGO = currentGO.getNextGO();
        }

        return anArray;
    }

/*********************************************************************/
/** Answers a list containing all the objects in the treeTopGO. */
    public List toList() {
        ArrayList aVector = new ArrayList();

        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            aVector.add(currentGO);
            currentGO = currentGO.getNextGO();
        }

        return aVector;
    }

/*********************************************************************/
/** Answers an enumeration containing all the objects in the treeTopGO.
    These are in ordered by their zIndex. */
    public Enumeration elements() {
        // The enumerator follows live links. Relinking a GO during enumeration changes which
        // elements are visited.
        return new GFGOLinkedListEnumerator(this);
    }

/*********************************************************************/
/** Answers the first GO in the list. null if the
    list is empty. */
    public GF2DGO firstGO() {
        return firstGO;
    }

/*********************************************************************/
/** Answers the last GO in the list. null if the
    list is empty. */
    public GF2DGO lastGO() {
        return lastGO;
    }

/*********************************************************************/
/** Answers the topmost object containing the given point, searching
    from the last GO backwards, otherwise null. */
    public GFGO elementContaining(GF2DPoint aPoint) {

        // Searches from lastGO backward because later GOs have higher z-order indices and are
        // drawn on top, so the first hit is the topmost.
        GF2DGO currentGO = lastGO;
        while (currentGO != null) {
            // The child may return a nested GO rather than itself, so the result need not be a
            // direct member.
            GFGO aFoundGO = currentGO.graphicObjectContaining(aPoint);
            if (aFoundGO != null)
                return aFoundGO;

            currentGO = currentGO.getPrevGO();
        }
        return null;
    }

/*********************************************************************/
/** Answers a sorted array of all the objects containing the given
    point. The reference point should be the virtual coordinate
   space. */
    public GFGOArray elementsContaining(GF2DPoint aPoint) {
        // Results are collected in a sorted array, so their order does not depend on this list's
        // traversal.
        GFGOArray aResultSet = new GFSortedGOArray();

        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            GFGOArray aChildsSet = currentGO.graphicObjectsContaining(aPoint);
            // addAll does no duplicate filtering. Each child contributes only its own subtree.
            aResultSet.addAll(aChildsSet);

            currentGO = currentGO.getNextGO();
        }

        return aResultSet;
    }

/*********************************************************************/
/** Answers a sorted array of all the objects intersecting the given
    rectangle. The rectangle should be in the virtual
   coordinate space. */
    public GFGOArray elementsIntersecting(GF2DRectangle aRectangle) {
        GFGOArray aResultSet = new GFSortedGOArray();

        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            GFGOArray aChildsSet = currentGO.graphicObjectsIntersecting(aRectangle);
            aResultSet.addAll(aChildsSet);

            currentGO = currentGO.getNextGO();
        }

        return aResultSet;
    }

/*********************************************************************/
/** Answers a sorted array of the GOs in this list whose display
    intersects the given rectangle. <BR>The rectangle should be in the decoration
    coordinate space. */
    public GFGOArray elementsIntersectingDisplay(GF2DRectangle aDamageRectangle) {
        GFSortedGOArray aResultSet = new GFSortedGOArray();

        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            // Only direct members are tested here. Nested GOs are not searched.
            if (currentGO.intersectsDisplay(aDamageRectangle))
                aResultSet.add(currentGO);

            currentGO = currentGO.getNextGO();

        }

        return aResultSet;
    }

/*********************************************************************/
/** Answers a sorted array of the GOs in this list contained by the
    given rectangle. */
    public GFGOArray elementsContainedBy(GF2DRectangle aVirtualCoverageMapInWindowCoordinates) {
        GFSortedGOArray aResultSet = new GFSortedGOArray();

        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            if (currentGO.containedBy(aVirtualCoverageMapInWindowCoordinates))
                aResultSet.add(currentGO);

            currentGO = currentGO.getNextGO();
        }

        return aResultSet;
    }

/*********************************************************************/
/** Some GOs reference external resources such as GFGOView instances. It is
    often necessary to free those resources such as on destruction. */
    public void releaseElementResources() {
        // Visits every member. The links are read after the release call, so releaseAllResources
        // must not unlink the GO.
        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            currentGO.releaseAllResources();
            currentGO = currentGO.getNextGO();
        }
    }

    /////////////////////// /////////////
    //  ADDING / REMOVING TRANSFORMS
    /////////////////////// /////////////
/*********************************************************************/
/** Adds newObject to this GO at the first in the list of children. */
    public void addFirst(GF2DGO newObject) {
        // With firstGO null (an empty list), linkBefore falls back to linking after lastGO, which
        // is also null, giving a sole element.
        linkBefore(newObject, firstGO); // doesn't matter oldObject == null
    }

/*********************************************************************/
/** Adds newObject to this GO at the last in the list of children. */
    public void addLast(GF2DGO newObject) {
        // With lastGO null, linkAfter links with no predecessor, making newObject first.
        linkAfter(newObject, lastGO); // doesn't matter oldObject == null 
    }

/*********************************************************************/
/** Adds newObject to the treeTopGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go before<BR> */
    protected void addBefore(GF2DGO newObject, GF2DGO oldObject) {
        // make sure oldObject is a member -- if non-null
        if ((oldObject == null) || (getContainer().isContainerFor(oldObject)))
            linkBefore(newObject, oldObject);
    }

/*********************************************************************/
/** Adds newObject to this GO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go after<BR> */
    protected void addAfter(GF2DGO newObject, GF2DGO oldObject) {
        // make sure oldObject is a member -- if non-null
        if ((oldObject == null) || (getContainer().isContainerFor(oldObject)))
            linkAfter(newObject, oldObject);
    }

/*********************************************************************/
/** Removes the given child from this list. Answers false if the child
    is null or does not belong to this list's container. */
    protected boolean remove(GF2DGO aChild) {

        // Membership is checked through the container, not by walking this list.
        if ((aChild == null) || (!getContainer().isContainerFor(aChild)))
            return false;

        basicUnlink(aChild);
        return true;
    }

    ////////////////////////////////////////////
    //  Link & Linking Functionality
    ////////////////////////////////////////////

/*********************************************************************/
/** <i>protected</i><br>Adds newObject to this GO<BR>
    Params:<BR>
    newGOI(required)    : Object to be added <BR>
    prevGOI(required)   : Object the new object should go after <BR> */
    protected void linkAfter(GF2DGO newGO, GF2DGO prevGO) {
        // A null newGO is silently ignored.
        if (newGO != null) {
            link(newGO, prevGO);
        }
    }

/*********************************************************************/
/** <i>protected</i><br>Adds newObject to the treeTopGO<BR>
    Params:<BR>
    newGOI(required)   : Object to be added <BR>
    nextGOI(required)   : Object the new object should go before<BR> */
    protected void linkBefore(GF2DGO newGO, GF2DGO nextGO) {
        // A null newGO is silently ignored.
        if (newGO != null) {

            // Inserting before nextGO means linking after its predecessor. If that predecessor is
            // null, newGO becomes first.
            if (nextGO != null) {
                link(newGO, nextGO.getPrevGO());
            } else {
                // A null nextGO means append at the end, not insert at the front.
                link(newGO, lastGO);
            }
        }
    }

/*********************************************************************/
/** <i>protected</i><br>Links aChild to thisGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go after<BR> */
    protected void link(GF2DGO newGO, GF2DGO prevGO) {
        // A GO cannot be linked after itself.
        if (newGO == prevGO)
            return;

        // Unlink the new Object only if it won't be linked
        // back to the same location

        if ((getContainer().isContainerFor(newGO)) && (newGO.getPrevGO() == prevGO))
            return;

        // newGO is detached from its current parent, which may be this container or another,
        // before being relinked. Skipping this would corrupt the old neighbours' links.
        unlink(newGO);
        // By this point newGO has no parent, so basicLink treats it as a fresh node.
        basicLink(newGO, prevGO);
    }

/*********************************************************************/
/** <i>protected</i><br>Links aChild to the treeTopGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go after<BR> */
    protected void basicLink(GF2DGO newGO, GF2DGO prevGO) {
        // Parent and the previous link are set first, because the following steps read newGO's own
        // links to patch its neighbours.
        newGO.basicSetParent(container);
        newGO.basicSetPrevGO(prevGO);

        // A null prevGO means insert at the head, so the old firstGO becomes the successor.
        newGO.basicSetNextGO((prevGO != null) ? prevGO.getNextGO() : firstGO);

        // update next GO of previous GO
        if (newGO.getPrevGO() != null)
            newGO.getPrevGO().basicSetNextGO(newGO);
        else
            firstGO = newGO;

        // update prev GO of next GO
        if (newGO.getNextGO() != null)
            newGO.getNextGO().basicSetPrevGO(newGO);
        else
            lastGO = newGO;

        // handle z ordering
        if (newGO == lastGO) // only GO in list
        {
            // An empty list starts at z-order 0. An append gets the predecessor's value plus 1,
            // for example 3.0 becomes 4.0.
            if (newGO == firstGO) // only GO in list
                newGO.basicSetZOrderIndex(0);
            else
                newGO.basicSetZOrderIndex(
                    newGO.getPrevGO().getZOrderIndex() + 1);
        } else if (newGO == firstGO) {
            // Prepending subtracts 1, so indices can go negative, for example 0.0 becomes -1.0.
            newGO.basicSetZOrderIndex(
                newGO.getNextGO().getZOrderIndex() - 1);
        } else {
            // Inserts in the middle take the midpoint of the neighbours. For example, between 2.0
            // and 3.0 the new index is 2.5.
            float aMinOrderIndex = newGO.getPrevGO().getZOrderIndex();
            float aMaxOrderIndex = newGO.getNextGO().getZOrderIndex();

            // Repeated halving shrinks the gap. Once it is below MIN_ZORDER_DELTA, or the float
            // midpoint rounds onto a neighbour, the whole list is renumbered instead.
            float aSeparation = aMaxOrderIndex - aMinOrderIndex;
            float aMidOrderIndex = aMinOrderIndex + (aSeparation / 2);

            // Compute the zOrder index.  We try and update as few
            // as possible
            if (aSeparation < MIN_ZORDER_DELTA || aMidOrderIndex <= aMinOrderIndex
                    || aMidOrderIndex >= aMaxOrderIndex)
                updateZOrder();
            else
                newGO.basicSetZOrderIndex(aMidOrderIndex);
        }
    }

/*********************************************************************/
/** <i>protected</i><br>Unlinks aChild to the treeTopGO from it's parent<BR>
    Params:<BR>
    aChild(required) : Object to be unlinked <BR>*/
    protected static void unlink(GF2DGO aGO) {
        // The cast assumes any parent implements GFGOParent. A GO with no parent is left as is.
        GFGOParent aParent = aGO.getParent();

        if (aParent != null)
            aParent.basicRemove(aGO);
    }

/*********************************************************************/
/** <i>protected</i><br>Removes a GFGO from this GO<BR>
    Params:<BR>
    aChild(required)    : Object to be removed <BR>*/
    protected void basicUnlink(GF2DGO aGO) {
        //fix prevGO links in both directions

        if (aGO.getNextGO() != null)
            aGO.getNextGO().basicSetPrevGO(aGO.getPrevGO());

        // Neighbours are rejoined before the head and tail references are updated. Both read aGO's
        // links, which are cleared only afterward.
        if (aGO.getPrevGO() != null)
            aGO.getPrevGO().basicSetNextGO(aGO.getNextGO());

        //fix lastGO ref if this is the lastGO

        if (lastGO == aGO)
            lastGO = aGO.getPrevGO();
        // If the list held only aGO, both firstGO and lastGO become null here.
        if (firstGO == aGO)
            firstGO = aGO.getNextGO();

        // clear links from this obj to treeTopGO list

        aGO.basicSetNextGO(null);
        // Links are cleared so a removed GO doesn't keep the rest of the list reachable and looks
        // unowned to link.
        aGO.basicSetPrevGO(null);
        // Parent is cleared too, so that a later unlink sees no owner.
        aGO.basicSetParent(null);

        //zrderIndexes remain the same
    }

/*********************************************************************/
/** <i>protected</i><br>Update the zOrder indices of the treeTopGO. This
    is only used when there isn't enough difference between the zOrderIndex
    of two sibling treeTopGOs */
    protected void updateZOrder() {
        // Renumbers the list as 0, 1, 2 and so on in list order, restoring gaps of 1 between
        // neighbours.
        int aZIndex = 0;
        GF2DGO currentGO = firstGO;
        while (currentGO != null) {
            // The int is widened to float. The relative order is unchanged.
            currentGO.basicSetZOrderIndex(aZIndex++);
            currentGO = currentGO.getNextGO();
        }
    }

}
