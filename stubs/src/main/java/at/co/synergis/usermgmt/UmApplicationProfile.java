/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoApplicationProfile;
import at.co.synergis.usermgmt.itf.IGeoApplicationRole;

import java.util.ArrayList;
import java.util.List;

/** An application profile with its roles, from UM_APPLICATION_ROLE. */
final class UmApplicationProfile implements IGeoApplicationProfile {

	private final String name;
	private final List<IGeoApplicationRole> roles = new ArrayList<>();

	UmApplicationProfile(String name) {
		this.name = name;
	}

	void addRole(String roleName) {
		UmNamed role = new UmNamed(roleName, null);
		if (!roles.contains(role)) {
			roles.add(role);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<IGeoApplicationRole> getRoles() {
		return roles;
	}

	@Override
	public String toString() {
		return name + roles;
	}
}
