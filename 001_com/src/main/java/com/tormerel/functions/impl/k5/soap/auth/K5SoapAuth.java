package com.tormerel.functions.impl.k5.soap.auth;

/**
 * Credentials of a K5 service call: the K5 user associated with the application user, its
 * (decrypted) password and the client ID of the project session.
 */
public interface K5SoapAuth {

	/**
	 * createSoapService refuses a connection unless isComplete holds for these three values.
	 */
	String getUsername();

	String getPassword();

	String getClientId();

	/**
	 * @return whether user name, password and client ID are all given
	 */
	boolean isComplete();
}
