/*
 * Unchecked Error subclass, built with or without a reason message.
 */
package com.sydalor.gf.base.exception;

public class GFError extends Error {
	public GFError () {
		super();
	}

	public GFError (String reason) {
		super(reason);
	}
}
