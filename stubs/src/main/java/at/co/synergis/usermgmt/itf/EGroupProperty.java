/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** Properties of a user group (columns of UM_GROUP). */
public enum EGroupProperty implements IExtendedProperty {
	GROUP_ADDRESS("ADDRESS"), GROUP_CITY("CITY"), GROUP_COMPANY("COMPANY"), GROUP_COUNTRY("COUNTRY"),
	GROUP_DEPARTMENT("DEPARTMENT"), GROUP_DIVISION("DIVISION"), GROUP_POSTAL_CODE("POSTAL_CODE");

	private final String column;

	EGroupProperty(String column) {
		this.column = column;
	}

	/** @return the column of UM_GROUP holding the property */
	public String getColumn() {
		return column;
	}
}
