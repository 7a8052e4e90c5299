/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

import java.util.Map;

/** The print profile of a user group. */
public interface IPrintProfile {

	String getMapTitel();

	String getCommunityName();

	String getAdress();

	String getLogoLocation();

	/** @return free properties of the profile */
	Map<String, String> getProperties();
}
