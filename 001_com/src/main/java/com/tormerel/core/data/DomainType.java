package com.tormerel.core.data;

/**
 * The kinds of coded values of an ArcGIS layer field.
 */
public enum DomainType {

	/** A coded value domain of the field. */
	ESRI_DOMAIN,

	/** The coded value domain that a subtype sets for the field. */
	ESRI_SUBTYPE_DOMAIN,

	/** The subtypes of the layer, on its subtype field. */
	ESRI_SUBTYPE
}
