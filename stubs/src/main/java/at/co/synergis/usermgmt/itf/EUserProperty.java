/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** Properties of a user (columns of UM_USER). */
public enum EUserProperty implements IExtendedProperty {
	USER_EMAIL("EMAIL"), USER_FIRSTNAME("FIRSTNAME"), USER_LASTNAME("LASTNAME"), USER_PHONE("PHONE"),
	USER_MOBILEPHONE("MOBILEPHONE"), USER_FAX("FAX"), USER_ASSOCIATED_LOGIN("ASSOCIATED_LOGIN"),
	USER_ASSOCIATED_PASSWORD("ASSOCIATED_PASSWORD");

	private final String column;

	EUserProperty(String column) {
		this.column = column;
	}

	/** @return the column of UM_USER holding the property */
	public String getColumn() {
		return column;
	}
}
