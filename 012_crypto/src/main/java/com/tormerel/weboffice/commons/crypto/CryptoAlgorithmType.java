package com.tormerel.weboffice.commons.crypto;

public enum CryptoAlgorithmType {

	TDES("tdes"),
	AES("aes"),
	;	
	

	private final String name;	


	// private = enum
	private CryptoAlgorithmType(String name) {
		this.name = name;
	}

	
	public final String getName() {
		return this.name;
	}
	
	
	/**
	 * Finds CryptoAlgorithm by name. 
	 * 
	 * @param name
	 * @return CryptoAlgorithm or null if the given name couldn't be associated with a CryptoAlgorithm
	 */
	public static CryptoAlgorithmType forName(final String name) {
		
		if(name != null && !name.trim().isEmpty()) {
			
			for(CryptoAlgorithmType algorithmType : CryptoAlgorithmType.values()) {
				
				//case insensitive
				if(algorithmType.name.toLowerCase().equals(name.toLowerCase())) {
					
					return algorithmType;
				}
			}
			
			return null;
			
		} else {
			
			throw new NullPointerException("name");
		}		
	}
}
