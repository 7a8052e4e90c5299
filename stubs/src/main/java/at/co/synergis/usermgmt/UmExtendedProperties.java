/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IExtendedProperties;
import at.co.synergis.usermgmt.itf.IExtendedProperty;

import java.util.HashMap;
import java.util.Map;

/** The properties of a user (UM_USER) and of its active group (UM_GROUP). */
final class UmExtendedProperties implements IExtendedProperties {

	private final Map<IExtendedProperty, String> values = new HashMap<>();

	void put(IExtendedProperty property, Object value) {
		if (value != null) {
			values.put(property, value.toString());
		}
	}

	@Override
	public String get(IExtendedProperty property) {
		return values.get(property);
	}

	@Override
	public String toString() {
		return values.keySet().toString();
	}
}
