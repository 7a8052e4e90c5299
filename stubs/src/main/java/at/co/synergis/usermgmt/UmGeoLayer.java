/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoLayer;
import at.co.synergis.usermgmt.itf.IGeoQueryFilter;

import java.util.Map;

/** The rights of a group on a layer, a row of UM_LAYER_RIGHT. */
final class UmGeoLayer implements IGeoLayer {

	private final Map<String, Object> row;
	private final String id;
	private final IGeoQueryFilter queryFilter;

	UmGeoLayer(Map<String, Object> row) {
		this.row = row;
		this.id = String.valueOf(row.get("LAYER_ID"));
		this.queryFilter = UmQueryFilter.read(id, row);
	}

	private boolean flag(String column) {
		return UserManagement.isSet(row.get(column));
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public boolean canView() {
		return flag("CAN_VIEW");
	}

	@Override
	public boolean canQueryInfo() {
		return flag("CAN_QUERY_INFO");
	}

	@Override
	public boolean canSelectSpatial() {
		return flag("CAN_SELECT_SPATIAL");
	}

	@Override
	public boolean canQueryAttributes() {
		return flag("CAN_QUERY_ATTRIBUTES");
	}

	@Override
	public boolean canEditGeometry() {
		return flag("CAN_EDIT_GEOMETRY");
	}

	@Override
	public boolean canEditAttributes() {
		return flag("CAN_EDIT_ATTRIBUTES");
	}

	@Override
	public boolean canCreate() {
		return flag("CAN_CREATE");
	}

	@Override
	public boolean canDelete() {
		return flag("CAN_DELETE");
	}

	@Override
	public boolean isFilterLayer() {
		return flag("IS_FILTER_LAYER");
	}

	@Override
	public IGeoQueryFilter getQueryFilter() {
		return queryFilter;
	}

	@Override
	public String toString() {
		return "layer " + id + " of " + row.get("SERVICE_NAME") + " (" + row.get("GROUP_NAME") + ")";
	}
}
