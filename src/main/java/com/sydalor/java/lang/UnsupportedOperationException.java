/*
 * Unchecked exception whose two constructors pass straight to RuntimeException.
 */
package com.sydalor.java.lang;

public class UnsupportedOperationException extends RuntimeException {

  public UnsupportedOperationException() {
    super();
  }

  public UnsupportedOperationException(String s) {
    super(s);
  }
}
