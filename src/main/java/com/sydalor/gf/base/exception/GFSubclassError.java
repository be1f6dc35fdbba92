/*
 * GFError subclass with the same two constructors, optionally carrying a reason.
 */
package com.sydalor.gf.base.exception;

public class GFSubclassError extends GFError {
	public GFSubclassError () {
		super();
	}

	public GFSubclassError (String reason) {
		super(reason);
	}
}
