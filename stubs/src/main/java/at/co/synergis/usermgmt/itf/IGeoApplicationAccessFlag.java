/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** An access flag (tool name) granted by an application role. */
public interface IGeoApplicationAccessFlag {

	String getName();
}
