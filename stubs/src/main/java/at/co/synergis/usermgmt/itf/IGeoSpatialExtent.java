/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A rectangular extent in map coordinates. */
public interface IGeoSpatialExtent {

	double getMinX();

	double getMinY();

	double getMaxX();

	double getMaxY();
}
