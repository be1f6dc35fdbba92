package com.sydalor.gf.base;

import com.sydalor.base.collection.OSIUnaryNot;
import com.sydalor.base.collection.OSIUnaryPredicate;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base class for all GrooveFrame GOArray classes. An interface adds
 * classes and their members to an array filtering duplicates as required
 * and provides some convenient functionality for <code>removing</code> elements
 * from the array. The interface is similar to <code>java.util.Set</code> but there
 * are several important differences:
 * <ol>
 * <li> The collection classes store only GrooveFrame GO objects.
 * <li> <code>GFGOArray</code> has a letter degree of type specialization than a Set.
 * <li> <code>GFGOArray</code> supports growing the size of the array making it
 *      more efficient in certain situations.
 * <li> The growable functionality of <code>GFGOArray</code> supports duplicate elimination
 *      later - which can be more efficient in certain situations.
 * <li> <code>GFGOArray</code> is <b>not</b> thread-safe.
 * </ol>
 *
 * GFGOArray is also <i>not</i> meant to be instantiated directly. Rather, use a subclass.
 * <i>See also</i>                                  
 * <bl>
 * GFSortedGOArray
 * <br>
 * GFUnsortedGOArray
 * </bl>
 */
public abstract class GFGOArray implements Serializable {

/** <i>protected</i><br>Current number of elements in array */
    protected int     size;

/*********************************************************************/
/** Creates a copy of this array */
    abstract public GFGOArray copy();

/*********************************************************************/
/** Answers the internal array of GFGO. xThis may be faster for iterators */
    abstract public GFGO[] elements();

/*********************************************************************/
/** Answers the element at a given index. It may be faster than requesting the
 *  the whole array then indexing */
    abstract public GFGO elementAt(int index) throws ArrayIndexOutOfBoundsException;

/*********************************************************************/
/** Answers the size of the array */
    public int size() {
        // Only the first size slots of elements() are live. The backing array may be longer, and
        // every loop here stops at size.
        return size;
    }

/*********************************************************************/
/** Adds one GFGO instance to this array. This method does not filter
 *  duplicates. */
    abstract public void add(GFGO aNewElement);

/*********************************************************************/
/** Adds all elements of the given array to this array */
    public void addAll(GFGOArray anArray) {
        // Passes size rather than the array length, so unused slots past size are never added.
        addAll(anArray.elements(), anArray.size());
    }

/*********************************************************************/
/** Adds an unspecified number of GFGO instances to this array. All elements are added
 *  and duplicates are not filtered. */
    public void addAll(GFGO[] anArray) {
        // Every slot of a plain array is taken as live, so any null entries are passed to add as
        // well.
        addAll(anArray, anArray.length);
    }

/*********************************************************************/
/** <i>protected</i><br>Adds all elements in the given array, up to aCount number of
 *  elements, into this array. Duplicates are not filtered. */
    protected void addAll(GFGO[] anArray, int aCount) {
        // aCount must not exceed anArray.length, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < aCount; i++)
            add(anArray[i]);
    }

/*********************************************************************/
/** Adds all GFGO instances in the given Vector to this array.  All elements are
 *  added and duplicates are not filtered. Any non-GFGO elements of the given
 *  Vector are ignored. */
    public void addAll(Vector aVector) {
        // Each element is fetched twice, once for the type test and once for the cast. A null
        // entry fails instanceof and is skipped.
        for (int i = 0; i < aVector.size(); i++)
            if (aVector.elementAt(i) instanceof GFGO)
                add((GFGO) aVector.elementAt(i));
    }

/*********************************************************************/
/** Adds a given GFGO to this array filtering out an existing occurrence. */
    public void addOnce(GFGO aNewElement) {
        // Membership is by reference identity, as in includes. Two equal but distinct objects are
        // both kept.
        if (!includes(aNewElement))
            add(aNewElement);
    }

/*********************************************************************/
/** Adds all elements of a given array into this array filtering out existing duplicates.  */
    public void addAllOnce(GFGOArray anArray) {
        // Duplicates within anArray itself are also dropped, since each addOnce sees the elements
        // already added.
        addAllOnce(anArray.elements(), anArray.size());
    }

/*********************************************************************/
/** Adds all elements of a given array into this array filtering out existing duplicates.  */
    public void addAllOnce(GFGO[] anArray) {
        addAllOnce(anArray, anArray.length);
    }

/*********************************************************************/
/** Adds all elements of a given array into this array filtering out existing duplicates. */
    public void addAllOnce(GFGO[] anArray, int aCount) {
        // This is a linear includes scan per element, so n elements against m existing costs about
        // n*m comparisons.
        for (int i = 0; i < aCount; i++)
            addOnce(anArray[i]);
    }

/*********************************************************************/
/** Adds all GFGO instances in a given Vector into this array filtering out existing
 *  duplicates. Non-GFGO instances are ignored */
    public void addAllOnce(Vector aVector) {
        for (int i = 0; i < aVector.size(); i++)
            if (aVector.elementAt(i) instanceof GFGO)
                addOnce((GFGO) aVector.elementAt(i));
    }

    ////////////////////////////////////////////
    //         Removing
    ////////////////////////////////////////////

/*********************************************************************/
/** Removes the given object from this array and answers true.
 *  If the object is not in the array, do nothing and answer
 *  false. */
    public boolean remove(Object aGFGOInstance) {
        // The array is fetched once before the loop. removeIndex shifts elements() in place, so
        // this reference stays valid only while the subclass keeps the same backing array.
        GFGO theElements[] = elements();
        // Scans from the end and removes only the last identical occurrence. Earlier duplicates
        // remain.
        int i = size;
        // remove the object reference
        while (--i >= 0)
            if (theElements[i] == aGFGOInstance) {
                // Returning right after the shift matters, because index i now holds the following
                // element.
                removeIndex(i);
                return true;
            }
        // An absent object, or null when no null is stored, leaves the array unchanged.
        return false;
    }

/*********************************************************************/
/** Removes the given array of elements from this array */
    public void removeAll(GFGOArray anArrayToRemove) {
        removeAll(anArrayToRemove.elements(), anArrayToRemove.size());
    }

/*********************************************************************/
/** Removes the given array of elements from this array */
    public void removeAll(GFGO[] anArrayToRemove) {
        removeAll(anArrayToRemove, anArrayToRemove.length);
    }

/*********************************************************************/
/** Removes an unspecified number of elements based on the count given */
    public void removeAll(GFGO[] anArrayToRemove, int aCount) {
        // Each entry removes at most one occurrence from this array. If the same object is listed
        // twice, two occurrences are removed.
        int i = aCount;
        // Walking backwards over the argument does not affect the result; each remove does its own
        // full scan.
        while (--i >= 0)
            remove(anArrayToRemove[i]);
    }

/*********************************************************************/
/** Removes all elements in the given vector */
    public void removeAll(Vector aVector) {
        // Objects that are not GFGO never match by identity, so they are no-ops.
        for (int i = 0; i < aVector.size(); i++)
            remove(aVector.elementAt(i));
    }

/*********************************************************************/
/** Removes all elements for which the predicate evaluates to a true value. */
    public void removeAll(OSIUnaryPredicate aPredicate) {
        // The scan runs from high index to low, so removeIndex only shifts elements that were
        // already tested. A forward scan would skip the element following each removal.
        GFGO theElements[] = elements();
        // The predicate sees each element exactly once. Removals change size but not positions
        // below i.
        int i = size;
        while (--i >= 0)
            if (aPredicate.evaluate(theElements[i]))
                removeIndex(i);
    }

/*********************************************************************/
/** Removes all elements in this array */
    public void removeAll() {
        // Slots are nulled, not just the count reset, so the backing array holds no references to
        // removed elements.
        GFGO theElements[] = elements();
        int i = size;
        while (--i >= 0)
            theElements[i] = null;
        // Capacity is kept. Only the logical size drops to zero.
        size = 0;
    }

/*********************************************************************/
/** Answers true if anElement is included in the array.*/
    public boolean includes(GFGO anElement) {
        // Compares by reference with ==, never with equals. Cost is linear in size.
        GFGO theElements[] = elements();
        int i = size;
        while (--i >= 0)
            if (theElements[i] == anElement)
                return true;
        return false;
    }

/*********************************************************************/
/** Returns a paritial array containing all elements in the receiver which do not evaluate
 *  to a true value. Any elements in the receiver which do evaluate to a true value are not
 *  included in the resulting array. */
    public GFGOArray reject(OSIUnaryPredicate aPredicate) {
        // The receiver is left untouched. Filtering happens on the copy, so copy() must not share
        // its backing array with this one.
        GFGOArray aNewColl = copy();
        aNewColl.removeAll(aPredicate);
        return aNewColl;
    }

/*********************************************************************/
/** Returns a paritial array containing just the element in the receiver which
 *  evaluate to a true value. Any elements in the receiver which do not evaluate
 *  to a true value are not included in the resulting array. */
    public GFGOArray select(OSIUnaryPredicate aPredicate) {
        // Keeps exactly the elements the predicate accepts, by rejecting those its negation
        // accepts.
        return reject(new OSIUnaryNot(aPredicate));
    }

/*********************************************************************/
/** Subtracts the reciever and the given array and answers the result
 *  in a new array. */
    public GFGOArray subtract(GFGOArray aSetToRemove) {
        // Removes one occurrence per element of aSetToRemove. If the receiver holds duplicates,
        // some may survive.
        GFGOArray aNewArray = copy();
        aNewArray.removeAll(aSetToRemove);
        return aNewArray;
    }

/*********************************************************************/
/** <i>protected</I><br>Remove the element at the specified index and collapse
 *  the array cleaning up the unused index */
    protected void removeIndex(int anIndex) {
        // anIndex must be in [0, size). For example, with size 5 and anIndex 1, the three elements
        // at indices 2..4 move down to 1..3.
        GFGO theElements[] = elements();
        // The count size-anIndex-1 is zero for the last element, so arraycopy copies nothing.
        System.arraycopy(theElements, anIndex + 1, theElements, anIndex, size - anIndex - 1);
        // size is decremented first. That stale tail slot is then nulled so the removed object
        // isn't kept reachable.
        theElements[--size] = null; // clean up now unused last element
    }

/*********************************************************************/
/** This should be called when adding objects to the array in order to
 *  make sure the array does not overflow. */
    protected void checkCapacity() {
        // This is the single-element case of the abstract capacity check.
        checkCapacity(1);
    }

/*********************************************************************/
/** This should be called when adding multiple objects to the array in
 *  order to make sure the array can contain the total number being
 *  added. */
    protected abstract void checkCapacity(int numNewElements);
}
