/*
 * Unchecked exception that carries a CryptoFaultCode and its own message, prefixed with "FAILED ::
 * "; getMessage and toString return this message instead of the one kept by the superclass.
 */
package com.tormerel.weboffice.commons.crypto;

public class CryptoFailedException extends RuntimeException {

	private static final long serialVersionUID = -9128567406745236005L;
	
	
	private final String message;
	
	private final CryptoFaultCode code;
	

	
	public CryptoFailedException(final CryptoFaultCode code, final String message) {
		
		this.message = message != null && !message.trim().isEmpty() ? "FAILED :: " + message : "";
		
		this.code = code;
	}
		

	public CryptoFailedException(final CryptoFaultCode code, final String message, final Exception cause) {
				
		super(cause);	
		
		// A cause's message is appended; for example, "Error while encrypting" with cause message
		// "x" gives "FAILED :: Error while encrypting :: x". A blank message yields an empty
		// message, even when a cause is given.
		this.message = message != null && !message.trim().isEmpty() ? "FAILED :: " + message + (cause != null ? " :: " + cause.getMessage() : "") : "";
		
		this.code = code;
	}
	
		
	@Override
	public String getMessage() {
		
		return this.message;
	} 
	
	
	public CryptoFaultCode getCode() {
		
		return this.code;
	}
		
		
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();

		sb.append( "code=" + this.code + "\n" );
		sb.append( "message=" + this.message );
		
		return sb.toString();
	}
}
