/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The extended properties of a logged in user in its active group. */
public interface IExtendedProperties {

	/** @return the value of the property, <code>null</code> if it is not set */
	String get(IExtendedProperty property);
}
