/*
 * INVALID_INPUT marks rejected arguments; GENERIC_ERROR marks key, cipher and encoding failures.
 */
package com.tormerel.weboffice.commons.crypto;

public enum CryptoFaultCode {

	GENERIC_ERROR,
	
	INVALID_INPUT
}
