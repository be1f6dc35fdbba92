package com.sydalor.base.collection;

/**
 * A decorator to invert the results of some predicate. The not of
 * a non-total predicate, for example, may not be a total predicate.
 **/

public final class OSIUnaryNot implements OSIUnaryPredicate
{
  OSIUnaryPredicate predicate;

  /**
   * The predicate is not checked here; a null one fails on the first evaluate call.
   */
  public OSIUnaryNot(OSIUnaryPredicate pred)
    {
      predicate = pred;
    }

  public boolean evaluate(Object obj)
    {
      // Any exception from the wrapped predicate propagates, so this inverse is total only if the
      // wrapped one is.
      if(predicate.evaluate(obj)) return (false);
      else return(true);
    }
}
