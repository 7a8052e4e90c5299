package com.tormerel.weboffice.portalapi;

/**
 * The type of a portal item as the portal names it, e.g. "Web Map" or "Web Mapping Application".
 * The portal knows many more types than the program handles, so the name is kept as given.
 */
public final class ItemType {

	private final String value;

	public ItemType(final String value) {
		// The value is kept unchecked, null included.
		this.value = value;
	}

	/**
	 * @return the type name given by the portal, may be null when the item has none
	 */
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// A null value prints as "null".
		return String.valueOf(value);
	}
}
