/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The rights of a user group on a database table. */
public interface IGeoTable {

	String getName();

	String getIdentifier();

	boolean isQueryable();

	boolean canQueryAttributes();

	/** @return the filter of the table, <code>null</code> if none */
	IGeoQueryFilter getQueryFilter();
}
