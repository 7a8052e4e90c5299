/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A user group. */
public interface IUserGroup {

	String getName();
}
