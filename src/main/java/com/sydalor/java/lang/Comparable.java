/*
 * Declares one ordering method that compares against any object.
 */
package com.sydalor.java.lang;

public interface Comparable {

  int compareTo(Object o);
}
