package com.sydalor.base.collection;

/** 
 * An interface for binary predicates (boolean functions over pairs).
 * In OSI, Predicates should be <i>total</i> in that <code>evaluate</code>
 * should not abort with an exception, unless stated otherwise in implementors.
 **/

public interface OSIBinaryPredicate
{
  /**
   * Return the result of basing a test on arguments a,b.
   * For best results, evaulate should not return nulls,
   * and should not abort upon Exceptions, if, in fact,
   * this predicate is to be viewed as total.
   **/

  public boolean evaluate(Object a, Object b);
}
