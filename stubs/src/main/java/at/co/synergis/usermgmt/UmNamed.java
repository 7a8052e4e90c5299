/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoApplicationRole;
import at.co.synergis.usermgmt.itf.IGeoTemplate;
import at.co.synergis.usermgmt.itf.IUserGroup;

/** A user group, an application role or a template: things known by their name (and type). */
final class UmNamed implements IUserGroup, IGeoApplicationRole, IGeoTemplate {

	private final String name;
	private final String type;

	UmNamed(String name, String type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UmNamed && name.equals(((UmNamed) obj).name)
				&& java.util.Objects.equals(type, ((UmNamed) obj).type);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
