package com.sydalor.gf.base;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the GOs of a GOList from the first GO to the last.
 */
public class GFGOLinkedListEnumerator implements Enumeration {

/** GOList to iterate through */
    GFGOList list;

/** Next GO to return */
    GF2DGO go;

    /*********************************************************************/
    /**  Starts the enumeration at the first GO of the given list */
    protected GFGOLinkedListEnumerator(GFGOList aList) {
        // The first GO is captured here at construction. GOs prepended afterward are not seen.
        list = aList;
        // An empty list gives null, so hasMoreElements is false from the start.
        go = list.firstGO();
    }

/*********************************************************************/
/** There are more elements in this gfgoLinkedList
    Answer controls iteration */
    public boolean hasMoreElements() {
        // True while a GO is pending. A nextGO link of null ends the enumeration.
        return (go != null) ? true : false;
    }

/*********************************************************************/
/**  Answer the next element in this iterator */
    public Object nextElement() {
        // The successor is read at the moment of the call, so later changes to the links affect
        // what is returned next.
        if (this.go != null) {
            GF2DGO currentGO = go;
            go = currentGO.getNextGO();
            return currentGO;
        } else
            throw new NoSuchElementException("GFGOLinkedListEnumerator");
    }

}
