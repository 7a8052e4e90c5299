/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.EGroupProperty;

import java.util.Arrays;
import java.util.Map;

/** A row of UM_GROUP with the properties of its print profile. */
final class UmGroup {

	private final Map<String, Object> row;
	private final UmPrintProfile printProfile;

	UmGroup(Map<String, Object> row, Map<String, String> printProperties) {
		this.row = row;
		this.printProfile = new UmPrintProfile(text("PRINT_MAP_TITLE"), text("PRINT_COMMUNITY_NAME"),
				text("PRINT_ADDRESS"), text("PRINT_LOGO_LOCATION"), printProperties);
	}

	String getName() {
		return text("GROUP_NAME");
	}

	String text(String column) {
		Object v = row.get(column);
		return v == null ? null : v.toString();
	}

	String get(EGroupProperty property) {
		return text(property.getColumn());
	}

	UmSpatialExtent getFullExtent() {
		return UmSpatialExtent.read(row, "FULL_");
	}

	UmSpatialExtent getInitialExtent() {
		return UmSpatialExtent.read(row, "INITIAL_");
	}

	String getDefaultMapView() {
		return text("DEFAULT_MAP_VIEW");
	}

	/** @return the print profile, <code>null</code> if the group has none */
	UmPrintProfile getPrintProfile() {
		return printProfile.isEmpty() ? null : printProfile;
	}

	/** @return what makes groups distinct for a user: its extents and its print profile */
	Object getProfileKey() {
		return Arrays.asList(getFullExtent(), getInitialExtent(), getPrintProfile());
	}
}
