package com.tormerel.weboffice.commons.crypto;

enum AesKeySource {

	EWA(ApplicationEnvironmentType.WEBOFFICE_ADMIN,
			/*
			 * Make sure to replace with long enough k! 
			 */
			new byte[]{}),

	EWU(ApplicationEnvironmentType.WEBOFFICE_USER,			
			/*
			 * Make sure to replace with long enough k! 
			 */
			new byte[]{}),		

	EWUDB(ApplicationEnvironmentType.WEBOFFICE_UMDB,			
			/*
			 * Make sure to replace with long enough k! 
			 */
			new byte[]{}),		

	;
	
	
	public static AesKeySource[] getAll() {
		
		return AesKeySource.values().clone();
	}
	
	
	private final ApplicationEnvironmentType environment;
	
	final byte[] keyBytes;
		
	
	// private = enum
	private AesKeySource(final ApplicationEnvironmentType environment, final byte[] keyBytes) {

		this.environment = environment;
		
		this.keyBytes = keyBytes;
	}
	
	
	static AesKeySource forEnvironment(ApplicationEnvironmentType env) {
		
		if(env != null) {
			
			for(AesKeySource source : AesKeySource.getAll()) {
				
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
