/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** The layer rights of a geo service. */
public interface IGeoLayers {

	boolean isEmpty();

	int getLayerCount();

	IGeoLayer getLayer(int index);
}
