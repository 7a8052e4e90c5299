/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoTable;
import at.co.synergis.usermgmt.itf.IGeoTables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The table rights for one database. */
final class UmGeoTables implements IGeoTables {

	private final List<IGeoTable> tables;

	UmGeoTables(List<? extends IGeoTable> tables) {
		this.tables = new ArrayList<>(tables);
	}

	@Override
	public boolean isEmpty() {
		return tables.isEmpty();
	}

	@Override
	public Iterator<IGeoTable> iterator() {
		return tables.iterator();
	}

	@Override
	public String toString() {
		return tables.toString();
	}
}
