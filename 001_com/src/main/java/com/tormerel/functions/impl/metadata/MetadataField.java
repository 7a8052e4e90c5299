package com.tormerel.functions.impl.metadata;

/**
 * Each constant maps to a metadata key that is its name in lower case, e.g. ORGADR_VALUE gives
 * "orgadr_value".
 */
public enum MetadataField {
	
	/**
	 * Metadata name equals the key
	 */
	TITLE_VALUE,						// name="title"
	
	ORGNAME_VALUE,						// name="orgname"
	ORGADR_VALUE,						// name="orgadr"	

	CREATOR_VALUE,						// name="creator"
	CREATEDAT_VALUE,					// name="createdat"
	
	DISCLAIMER_VALUE;					// name="disclaimer"
	
	
	private MetadataField() {			
	}

	public String getKey() {
		return name().toLowerCase();
	}

	/**
	 * Returns the lower-case key rather than the constant name, so string concatenation yields the
	 * key.
	 */
	@Override
	public String toString() {
		return getKey();
	}
	
}
