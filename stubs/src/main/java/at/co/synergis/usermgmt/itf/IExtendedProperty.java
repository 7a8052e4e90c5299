/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A property of a user or of a group ({@link EUserProperty}, {@link EGroupProperty}). */
public interface IExtendedProperty {
}
