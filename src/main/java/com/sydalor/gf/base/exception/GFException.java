/*
 * Checked Exception subclass, built with or without a reason message.
 */
package com.sydalor.gf.base.exception;

public class GFException extends Exception {
	public GFException () {
		super();
	}

	public GFException (String reason) {
		super(reason);
	}
}
