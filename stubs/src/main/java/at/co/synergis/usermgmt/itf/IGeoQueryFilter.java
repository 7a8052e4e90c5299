/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** An attributive (where clause) or spatial (extent) filter of a service, layer or table. */
public interface IGeoQueryFilter extends Cloneable {

	String getID();

	boolean isAttributiveFilterType();

	boolean isSpatialFilterType();

	/** @return the where clause of an attributive filter */
	String getWhereQuery();

	/** @return the extent of a spatial filter */
	IGeoSpatialExtent getSpatialExtent();

	/**
	 * Merge the given filter into this one (rights of several groups add up: where clauses are
	 * joined with OR, extents are united).
	 *
	 * @return this filter
	 */
	IGeoQueryFilter merge(IGeoQueryFilter other);

	Object clone();
}
