/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A geo service that a user group may or may not use. */
public interface IGeoService {

	String getName();

	/** @return the filter for all layers of the service, <code>null</code> if none */
	IGeoQueryFilter getQueryFilter();
}
