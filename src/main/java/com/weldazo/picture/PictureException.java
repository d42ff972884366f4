/*
 * Unchecked exception carrying a message, a cause, or both; callers need not declare or catch it.
 */
package com.weldazo.picture;

public class PictureException extends RuntimeException {

	public PictureException(String msg) {
		super(msg);
	}
	
	public PictureException(String msg, Throwable ex) {
	  super(msg, ex);
	}
	
	public PictureException(Throwable ex) {
	  super(ex);
	}
}
