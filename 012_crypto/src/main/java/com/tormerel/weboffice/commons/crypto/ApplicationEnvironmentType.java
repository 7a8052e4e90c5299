package com.tormerel.weboffice.commons.crypto;

public enum ApplicationEnvironmentType {

	WEBOFFICE_ADMIN("weboffice_admin"),
	WEBOFFICE_USER("weboffice_user"),
	WEBOFFICE_UMDB("weboffice_umdb"),
;
	
	
	private final String name;	


	// private = enum
	private ApplicationEnvironmentType(String name) {
		this.name = name;
	}


	public final String getName() {
		return this.name;
	}
	
	
	/**
	 * Finds ApplicationEnvironmentType by name. 
	 *  
	 * @param name
	 * @return ApplicationEnvironmentType  or null if nothing is found for given name
	 */
	public static ApplicationEnvironmentType forName(final String name) {
		
		if(name != null && !name.trim().isEmpty()) {
			
			for(ApplicationEnvironmentType type : ApplicationEnvironmentType.values()) {
				
				//case insensitive
				if(type.name.toLowerCase().equals(name.toLowerCase())) {
					
					return type;
				}
			}
			
			return null;
			
		} else {
			
			throw new NullPointerException("name");
		}
	}
	
	
				
}
