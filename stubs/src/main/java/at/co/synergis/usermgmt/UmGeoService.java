/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoService;

/** A geo service of UM_SERVICE_RIGHT. */
final class UmGeoService implements IGeoService {

	private final String name;
	private final IGeoQueryFilter queryFilter;

	UmGeoService(String name, IGeoQueryFilter queryFilter) {
		this.name = name;
		this.queryFilter = queryFilter;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IGeoQueryFilter getQueryFilter() {
		return queryFilter;
	}

	@Override
	public String toString() {
		return name;
	}
}
