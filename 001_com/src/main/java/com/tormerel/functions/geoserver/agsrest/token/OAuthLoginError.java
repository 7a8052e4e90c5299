package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.core.sessionmanagement.subsession.SessionValue;

/**
 * Session value holding an OAuth login failure; the code is fixed at construction, while the
 * message id may be replaced later.
 */
public class OAuthLoginError implements SessionValue {

	/**
	 * The error code
	 */
	private String errorCode;

	/**
	 * The error message id
	 */
	private String errorMessageId;


	/**
	 * Constructor.
	 * 
	 * @param errorCode
	 *            The error code
	 * @param messageId
	 *            The error message id
	 */
	public OAuthLoginError(final String errorCode, final String messageId) {
		this.errorCode = errorCode;
		this.errorMessageId = messageId;
	}


	/**
	 * Set the error message id.
	 * 
	 * @param messageId
	 *            The message id
	 */
	public void setErrorMessageId(final String messageId) {
		this.errorMessageId = messageId;
	}


	/**
	 * Get the error code.
	 * 
	 * @return The error code
	 */
	public String getErrorCode() {
		return errorCode;
	}


	/**
	 * Get the error message id.
	 * 
	 * @return The message id
	 */
	public String getErrorMessageId() {
		return errorMessageId;
	}
}
