/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IPrintProfile;

import java.util.Map;
import java.util.Objects;

/** The print profile of a group (PRINT_* columns of UM_GROUP and UM_PRINT_PROPERTY). */
final class UmPrintProfile implements IPrintProfile {

	private final String mapTitle;
	private final String communityName;
	private final String address;
	private final String logoLocation;
	private final Map<String, String> properties;

	UmPrintProfile(String mapTitle, String communityName, String address, String logoLocation,
			Map<String, String> properties) {
		this.mapTitle = mapTitle;
		this.communityName = communityName;
		this.address = address;
		this.logoLocation = logoLocation;
		this.properties = properties;
	}

	boolean isEmpty() {
		return mapTitle == null && communityName == null && address == null && logoLocation == null
				&& properties.isEmpty();
	}

	@Override
	public String getMapTitel() {
		return mapTitle;
	}

	@Override
	public String getCommunityName() {
		return communityName;
	}

	@Override
	public String getAdress() {
		return address;
	}

	@Override
	public String getLogoLocation() {
		return logoLocation;
	}

	@Override
	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof UmPrintProfile)) {
			return false;
		}
		UmPrintProfile o = (UmPrintProfile) obj;
		return Objects.equals(mapTitle, o.mapTitle) && Objects.equals(communityName, o.communityName)
				&& Objects.equals(address, o.address) && Objects.equals(logoLocation, o.logoLocation)
				&& properties.equals(o.properties);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mapTitle, communityName, address, logoLocation, properties);
	}
}
