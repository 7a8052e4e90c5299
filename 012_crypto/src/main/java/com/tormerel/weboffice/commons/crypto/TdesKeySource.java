/*
 * Supplies the bytes that TdesCipher turns into a DESede key for each ApplicationEnvironmentType.
 * forEnvironment scans the constants for one with a matching environment. It throws
 * NullPointerException for null and AssertionError when no constant matches. TdesCipher asks for
 * every environment while it initializes, so each new environment needs an entry here.
 */
package com.tormerel.weboffice.commons.crypto;

enum TdesKeySource {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN),
	EWU(ApplicationEnvironmentType.WEBOFFICE_USER),
	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB), 
	;
	
	
	public static TdesKeySource[] getAll() {
		
		return TdesKeySource.values().clone();
	}
	
	
	private final ApplicationEnvironmentType environment;
	
	final byte[] keyBytes = new byte[] {};

	
	// private = enum
	private TdesKeySource(final ApplicationEnvironmentType environment) {
		
		this.environment = environment;
	}


	static TdesKeySource forEnvironment(final ApplicationEnvironmentType env) {
		
		if(env != null) {
			
			for(TdesKeySource source : TdesKeySource.getAll()) {
				
				if(source.environment == env) {
					
					return source;
				}
			}
			
			throw new AssertionError("env");
			
		} else {
			
			throw new NullPointerException("env");
		}
	}

}
