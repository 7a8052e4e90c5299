/*
 * Holds the outcome of a CryptoFacade call: the algorithm actually used, the environment and the
 * output string. The string is Base64 ciphertext after encryption and plain text after decryption.
 * Every field except warning is final. CryptoFacade sets warning after construction, to non-null
 * text only when AES decryption fell back to TDES.
 */
package com.tormerel.weboffice.commons.crypto;

public final class CryptoResult {
	
	/**
	 * Can differ from the algorithm the caller asked for when decryption fell back to TDES.
	 */
	private final CryptoAlgorithmType usedAlgorithm;
	
	private final ApplicationEnvironmentType environment;
	
	private final String result;
	
	private String warning;
	
	
	
	CryptoResult(final CryptoAlgorithmType usedAlgorithm, final ApplicationEnvironmentType environment, final String result) {
		
		this.usedAlgorithm = usedAlgorithm;
		
		this.environment = environment;
		
		this.result = result;
	}
	
	
	public final CryptoAlgorithmType getUsedAlgorithm() {
		
		return this.usedAlgorithm;
	}
	
	
	public final ApplicationEnvironmentType getEnvironment() {
		
		return this.environment;
	}
	
	
	public final String getString() {
		
		return this.result;
	}
	
	
	public final boolean containsWarning() {
		
		// Null, empty and whitespace-only warnings all count as no warning.
		if(this.warning != null && !this.warning.trim().isEmpty()) {
			
			return true;
			
		} else {
			
			return false;
		}
	}
	
	
	public final void setWarning(String warning) {
		
		this.warning = warning;
	}
	
	
	public final String getWarning() {
		
		return this.warning;
	}
	
	
	@Override
	public final String toString() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append( "usedAlgorithm=" + this.usedAlgorithm + "\n" );
		sb.append( "environment=" + this.environment + "\n" );
		sb.append( "result=" + this.result + "\n" );
		sb.append( "warning=" + this.warning + "\n" );
		
		return sb.toString();
		
	}
	
	
	
}
