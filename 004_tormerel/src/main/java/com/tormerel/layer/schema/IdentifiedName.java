package com.tormerel.layer.schema;

/**
 * Generated uid plus a readable name.
 */
public interface IdentifiedName {

	String getUid();

	String getDisplayName();
}
