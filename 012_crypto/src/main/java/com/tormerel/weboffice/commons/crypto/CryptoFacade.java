/*
 * Converts strings to and from Base64 ciphertext for a chosen environment and algorithm, with AES
 * as the default. The public overloads only reorder their arguments and pass them to the private
 * static encrypt and decrypt. Those check input, algorithm and environment in that order and throw
 * INVALID_INPUT at the first one that fails. Encryption takes the UTF-8 bytes, runs TdesCipher or
 * AesCipher and returns Base64 text in a CryptoResult; decryption reverses these steps. If AES
 * decryption fails, the same bytes are retried with TDES, and the result records TDES plus a
 * warning.
 */
package com.tormerel.weboffice.commons.crypto;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

public enum CryptoFacade {

	INSTANCE;
	
	
	public final CryptoResult encrypt(String input, ApplicationEnvironmentType environment) {
		
		return encrypt(input, CryptoAlgorithmType.AES, environment);
	}
	
	
	/**
	 * The public argument order is input, environment, algorithm, while the private method expects
	 * input, algorithm, environment.
	 */
	public final CryptoResult encrypt(String input, ApplicationEnvironmentType environment, CryptoAlgorithmType algorithmType) {
		
		return encrypt(input, algorithmType, environment);
	}
	
	
	public final CryptoResult decrypt(String input, ApplicationEnvironmentType environment) {
		
		return decrypt(input, CryptoAlgorithmType.AES, environment);
	}
	
	
	public final CryptoResult decrypt(String input, ApplicationEnvironmentType environment, CryptoAlgorithmType algorithmType) {
		
		return decrypt(input, algorithmType, environment);
	}	
	
	
	private static CryptoResult encrypt(final String input, final CryptoAlgorithmType algorithmType, final ApplicationEnvironmentType environment) {
		
		// Null, empty and whitespace-only input all give "input is blank". Non-blank input is
		// encrypted untrimmed, so surrounding spaces end up in the ciphertext.
		if(input != null && !input.trim().isEmpty()) {
			
			if(algorithmType != null) {
			
				if(environment != null) {
					
					byte[] originalInput = null;
					
					try {

						originalInput = input.getBytes("UTF-8");
						
						byte[] encryptedInput;
						
						switch(algorithmType) {
							
							case TDES:
								
								encryptedInput = TdesCipher.INSTANCE.encrypt(originalInput, environment);
								
								break;
							
							case AES:
								
								encryptedInput = AesCipher.INSTANCE.encrypt(originalInput, environment);
								
								break;
								
							default:
								
							// Reached only by a CryptoAlgorithmType constant that has no case
							// above, so adding a constant needs a new case here.
							throw new AssertionError("algorithmType");
						}
						
						// Base64 lets the ciphertext travel as a String; for example, 16 cipher
						// bytes become 24 characters.
						String base64String = DatatypeConverter.printBase64Binary(encryptedInput);
						
						return new CryptoResult(algorithmType, environment, base64String);
						
					} catch (UnsupportedEncodingException e) {
						
						throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encoding input", e);
					}
					
				} else {
					
					throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "application environment");
				}
				
			} else {

				throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "algorithm");
			}
			
		} else {
			
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "input is blank");
		}
	}
	
	
	private static CryptoResult decrypt(final String input, final CryptoAlgorithmType algorithmType, final ApplicationEnvironmentType environment) {
		
		if(input != null && !input.trim().isEmpty()) {
			
			if(algorithmType != null) {
			
				if(environment != null) {
					
					String inputTrimmed = input.trim();
					
					if(validateBase64EncodedString(inputTrimmed)) {
					
						try {
							
							byte[] encodedInput = DatatypeConverter.parseBase64Binary(input);
							
							byte[] decryptedInput = null;
							
							CryptoAlgorithmType actuallyUsedAlgorithmType = algorithmType;
							
							String warning = null;
							
							switch(algorithmType) {
								
								case TDES:
									
									decryptedInput = TdesCipher.INSTANCE.decrypt(encodedInput, environment);
									
									break;
								
								case AES:
									
									// Any CryptoFailedException from AES starts the fallback,
									// including a padding error caused by ciphertext made with
									// TDES. If TDES then fails too, its exception propagates and
									// the AES error is dropped.
									try {
										
										decryptedInput = AesCipher.INSTANCE.decrypt(encodedInput, environment);	
										
									} catch(CryptoFailedException e) {
										
										//fall back to TDES if AES failed
										
										decryptedInput = TdesCipher.INSTANCE.decrypt(encodedInput, environment);
										
										actuallyUsedAlgorithmType = CryptoAlgorithmType.TDES;
										
										// The appended exception text comes from
										// CryptoFailedException.toString, so it reads
										// "code=GENERIC_ERROR", a newline, then the message.
										warning = "FAILED :: AES decryption :: TDES algorithm was used as fallback for: " + input + ": " + e;
									}										
									
									break;
									
								default:
									
									throw new AssertionError("algorithmType");
							}
							
							// Decrypted bytes are read as UTF-8, matching the encoding used in
							// encrypt.
							String result = new String(decryptedInput, "UTF-8");
							
							CryptoResult cryptoResult = new CryptoResult(actuallyUsedAlgorithmType, environment, result);
							
							// On the normal path the warning stays null, so containsWarning
							// reports false.
							cryptoResult.setWarning(warning);
							
							return cryptoResult;
							
						} catch (UnsupportedEncodingException e) {
							
							throw new CryptoFailedException(CryptoFaultCode.GENERIC_ERROR, "Error while encoding result", e);
						}
						
					} else {
						
						throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "Base64 encoded String expected.");
					}
					
				} else {
					
					throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "application environment");
				}
				
			} else {
				
				throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "algorithm");
			}
			
		} else {
			
			throw new CryptoFailedException(CryptoFaultCode.INVALID_INPUT, "input is blank");
		}
	}	
	
	
	/**
	 * find succeeds on a match anywhere in s, unlike matches, which needs the whole string.
	 */
	private static boolean validateBase64EncodedString(final String s) {
		
		final String regexp = "";
		
		Pattern pattern = Pattern.compile(regexp);
		
		Matcher matcher = pattern.matcher(s);
		
		return matcher.find();
	} 	
	
}
