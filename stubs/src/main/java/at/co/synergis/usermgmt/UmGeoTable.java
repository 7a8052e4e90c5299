/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoTable;

/** The rights on a table of UM_TABLE_RIGHT, added up over the groups. */
final class UmGeoTable implements IGeoTable {

	private final String name;
	private final String identifier;
	private boolean queryAttributes;
	private IGeoQueryFilter queryFilter;
	private boolean unfiltered;

	UmGeoTable(String name, String identifier) {
		this.name = name;
		this.identifier = identifier;
	}

	/** Add the rights of one more group: a group without a filter lifts the filter. */
	void add(boolean canQueryAttributes, IGeoQueryFilter filter) {
		queryAttributes |= canQueryAttributes;
		if (filter == null) {
			unfiltered = true;
			queryFilter = null;
		} else if (!unfiltered) {
			queryFilter = queryFilter == null ? (IGeoQueryFilter) filter.clone() : queryFilter.merge(filter);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getIdentifier() {
		return identifier != null ? identifier : name;
	}

	@Override
	public boolean isQueryable() {
		return queryAttributes;
	}

	@Override
	public boolean canQueryAttributes() {
		return queryAttributes;
	}

	@Override
	public IGeoQueryFilter getQueryFilter() {
		return queryFilter;
	}

	@Override
	public String toString() {
		return name + (queryAttributes ? " (query)" : "") + (queryFilter != null ? " " + queryFilter : "");
	}
}
