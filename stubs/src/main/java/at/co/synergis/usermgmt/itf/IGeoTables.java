/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The table rights for one database. */
public interface IGeoTables extends Iterable<IGeoTable> {

	boolean isEmpty();
}
