/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The rights of a user group on a layer of a geo service. */
public interface IGeoLayer {

	String getID();

	boolean canView();

	boolean canQueryInfo();

	boolean canSelectSpatial();

	boolean canQueryAttributes();

	boolean canEditGeometry();

	boolean canEditAttributes();

	boolean canCreate();

	boolean canDelete();

	boolean isFilterLayer();

	/** @return the filter of the layer, <code>null</code> if none */
	IGeoQueryFilter getQueryFilter();
}
