package com.sydalor.base.collection;

/** 
 * An interface for unary predicates (boolean functions over single Objects).
 * In OSI, Predicates should be <i>total</i> in that <code>evaluate</code>
 * should not abort with an exception, unless stated otherwise in implementors.
 **/

public interface OSIUnaryPredicate
{
  /**
   * Return the result of basing a test on arguments obj.
   * For best results, evaulate should not return nulls,
   * and should not abort upon Exceptions, if, in fact,
   * this predicate is to be viewed as total.
   **/

  public boolean evaluate(Object obj);
}
