/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;

import java.util.Map;

/**
 * A filter of a service, layer or table: attributive (a where clause) or spatial (an extent).
 * Rights of several groups add up, so merging joins where clauses with OR and unites extents.
 */
final class UmQueryFilter implements IGeoQueryFilter {

	private final String id;
	private String whereQuery;
	private UmSpatialExtent extent;

	private UmQueryFilter(String id, String whereQuery, UmSpatialExtent extent) {
		this.id = id;
		this.whereQuery = whereQuery;
		this.extent = extent;
	}

	/**
	 * @return the filter given by the WHERE_QUERY column (attributive) or else by the extent
	 *         columns (spatial) of the row, <code>null</code> if the row has neither
	 */
	static UmQueryFilter read(String id, Map<String, Object> row) {
		Object where = row.get("WHERE_QUERY");
		if (where != null && !where.toString().trim().isEmpty()) {
			return new UmQueryFilter(id, where.toString().trim(), null);
		}
		UmSpatialExtent extent = UmSpatialExtent.read(row, "");
		if (extent != null) {
			return new UmQueryFilter(id, null, extent);
		}
		return null;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public boolean isAttributiveFilterType() {
		return whereQuery != null;
	}

	@Override
	public boolean isSpatialFilterType() {
		return extent != null;
	}

	@Override
	public String getWhereQuery() {
		return whereQuery;
	}

	@Override
	public IGeoSpatialExtent getSpatialExtent() {
		return extent;
	}

	@Override
	public IGeoQueryFilter merge(IGeoQueryFilter other) {
		if (other == null || other == this) {
			return this;
		}
		if (isAttributiveFilterType() && other.isAttributiveFilterType()) {
			if (!whereQuery.equals(other.getWhereQuery())) {
				whereQuery = "(" + whereQuery + ") OR (" + other.getWhereQuery() + ")";
			}
		} else if (isSpatialFilterType() && other.isSpatialFilterType()) {
			extent = extent.union(other.getSpatialExtent());
		}
		return this;
	}

	@Override
	public Object clone() {
		return new UmQueryFilter(id, whereQuery, extent);
	}

	@Override
	public String toString() {
		return id + (whereQuery != null ? " where " + whereQuery : " within " + extent);
	}
}
