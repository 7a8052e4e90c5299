/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

import java.util.List;

/** An application profile with its roles. */
public interface IGeoApplicationProfile {

	String getName();

	List<IGeoApplicationRole> getRoles();
}
