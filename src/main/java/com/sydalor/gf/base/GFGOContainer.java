package com.sydalor.gf.base;

import java.util.Collection;
import java.util.List;

import java.util.Enumeration;
import java.util.Vector;

/** GOContainer is an interface implemented by all GOs which may be used 
 *  to group together other GOs. */
public interface GFGOContainer extends GFGOParent {



/*********************************************************************/
/** The set of GO contained by this container */
    public GFGOArray getContents();

/*********************************************************************/
/** Answers an Enumeration for all elements in this container. */
    public Enumeration contentElements();

/*********************************************************************/
/** Answers a List of Drawables contained by this container. */
    public List getChildren();

/*********************************************************************/
/** Answers a Boolean stating whether the receiver includes the given GFGO */
    public boolean includes(GFGO aGO);

/*********************************************************************/
/** Returns true if the given object is this object's container. */
    public boolean isContainerFor(GFGO aChild);

/*********************************************************************/
/** Returns true if the given object may be added to the container. This
    method allows individual containers to decide what objects to include
    in a group. */
    public boolean canContain(GFGO aGO);

/*********************************************************************/
/** Answer the first GF2DGO in the list. */
    public GF2DGO firstGO();

/*********************************************************************/
/** Answer the last GF2DGO in the list. */
    public GF2DGO lastGO();

/*********************************************************************/
/* __ ADDING  _________________________________________________*/

/*********************************************************************/
/** Adds a new child to a groupable */
    public void add(GFGO aDrawable);

/*********************************************************************/
/** Adds all of the elements of anArray to the receiver's set. */
    public void addAll(GFGOArray anArray);

/*********************************************************************/
/** Adds all of the elements of aCollection to the receiver's set. */
    public void addAll(Collection aCollection);

/*********************************************************************/
/** Adds all GFGO objects in the given Vector to the 
    receiver's set. */
    public void addAll(Vector aVector);

/*********************************************************************/
/** Adds all of the elements in anArray to the receiver's set. */
    public void addAll(Object[] anArray);

/*********************************************************************/
/** Adds the first aCount elements in anArray to the receiver. */
    public void addAll(Object[] anArray, int aCount);

/*********************************************************************/
/* __ ADDING FIRST/LAST  _________________________________________________*/

/*********************************************************************/
/** Adds the newObject to this CompositeView at the first in the list of children. */
    public void addFirst(GFGO newObject);

/*********************************************************************/
/** Adds all of the elements of anArray to the receiver. The elements
    are group together and placed in first in the list of children. */
    public void addAllFirst(GFGOArray anArray);

/*********************************************************************/
/** Adds all of the elements of aCollection to the receiver. The elements
    are group together and placed in first in the list of children. */
    public void addAllFirst(Collection aCollection);

/*********************************************************************/
/** Adds all GFGO objects in the given Vector to the 
    receiver. The objects are group together and placed in first
    in the list of children. Note that if any of the objects in
    aVector are non GFGO objects, they will be ignored and 
    not added. */
    public void addAllFirst(Vector aVector);

/*********************************************************************/
/** Adds all of the elements in anArray to the receiver. The elements
    are group together and placed in first in the list of children. */
    public void addAllFirst(Object[] anArray);

/*********************************************************************/
/** Adds the first aCount elements in anArray to the receiver. The
    elements are group together and placed in first in the list 
    of children. */
    public void addAllFirst(Object[] anArray, int aCount);

/*********************************************************************/
/* __ ADDING LAST  _________________________________________________*/

/*********************************************************************/
/** Adds the newObject to this treeTopGO at the last in the list of children. */
    public void addLast(GFGO newObject);

/*********************************************************************/
/** Adds all of the elements of anArray to the receiver. The elements
    are group together and placed in last in the list of children. */
    public void addAllLast(GFGOArray anArray);

/*********************************************************************/
/** Adds all of the elements of aCollection to the receiver. The elements
    are group together and placed in last in the list of children. */
    public void addAllLast(Collection aCollection);

/*********************************************************************/
/** Adds all GFGO objects in the given Vector to the 
    receiver. The objects are group together and placed in last
    in the list of children. Note that if any of the objects in
    aVector are non GFGO objects, they will be ignored and 
    not added. */
    public void addAllLast(Vector aVector);

/*********************************************************************/
/** Adds all of the elements in anArray to the receiver. The elements
    are group together and placed in last in the list of children. */
    public void addAllLast(Object[] anArray);

/*********************************************************************/
/** Adds the first aCount elements in anArray to the receiver. The
    elements are group together and placed in last in the list 
    of children. */
    public void addAllLast(Object[] anArray, int aCount);

/*********************************************************************/
/* __ ADDING BEFORE/AFTER  ___________________________________*/


/*********************************************************************/
/** Adds newObject to the treeTopGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go before<BR> */
    public void addBefore(GFGO newObject, GFGO oldObject);

/*********************************************************************/
/** Adds newObject to thisGO<BR>
    Params:<BR>
    newObject(required) : Object to be added <BR>
    oldObject(required) : Object the new object should go after<BR> */
    public void addAfter(GFGO newObject, GFGO oldObject);

/*********************************************************************/
/* __ REMOVING  _________________________________________________*/

/*********************************************************************/
/** Removes aChild from the treeTopGO<BR>
    Params:<BR>
    aDrawable(required) : Object to be removed<BR>
    Answers true if the the object was removed successfully,
    false if the object did not belong to the treeTopGO to 
    begin with. */
    public boolean remove(GFGO aDrawable);

/*********************************************************************/
/** Removes all GOs referenced by the receiver. */
    public void removeAll();

/*********************************************************************/
/** Removes all of the elements of anArray from the receiver. */
    public void removeAll(GFGOArray anArray);

/*********************************************************************/
/** Removes all of the elements of aCollection from the receiver. */
    public void removeAll(Collection aCollection);

/*********************************************************************/
/** Removes all occurrences of each of the objects in
    aVector in the receiver */
    public void removeAll(Vector aVector);

/*********************************************************************/
/** Removes all of the elements in anArray to the receiver. */
    public void removeAll(Object[] anArray);

/*********************************************************************/
/** Removes the first aCount elements in anArray from the receiver. */
    public void removeAll(Object[] anArray, int aCount);



/*********************************************************************/
/* __ Z ORDERING  _________________________________________________*/

/*********************************************************************/
/** Brings the child to the front of the treeTopGO<BR>
    Params:<BR>
    aChild(required)    : child to be ordered <BR> */
    public void bringToFront(GF2DGO aChild);

/*********************************************************************/
/** Brings the child one in front of its previous position in the treeTopGO<BR>
    Params:<BR>
    aChild(required)    : child to be ordered <BR> */
    public void bringForward(GF2DGO aChild);

/*********************************************************************/
/** Sends the child one behind of its previous position in the treeTopGO<BR>
    Params:<BR>
    aChild(required)    : child to be ordered <BR> */
    public void sendBackward(GF2DGO aChild);

/*********************************************************************/
/** Sends the child to the back in the treeTopGO<BR>
    Params:<BR>
    aChild(required)    : child to be ordered <BR> */
    public void sendToBack(GF2DGO aChild);

}
