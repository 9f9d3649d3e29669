/*
 * Unchecked exception for web API failures that keeps its own copy of the message, so getMessage
 * and getLocalizedMessage both return the given text or the wrapped exception's message.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

public class CabAppWebAPIException extends RuntimeException {

	private String message;

	public CabAppWebAPIException(String message) {
		super(message);
		this.message = message;
	}

	public CabAppWebAPIException(Exception exception) {
		super(exception);
		this.message = exception.getMessage();
	}

	@Override
	public String getMessage() {
		return this.message;
	}
	
	@Override
	public String getLocalizedMessage() {
		return this.message;
	}
}
