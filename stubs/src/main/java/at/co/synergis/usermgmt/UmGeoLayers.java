/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoLayer;
import at.co.synergis.usermgmt.itf.IGeoLayers;

import java.util.ArrayList;
import java.util.List;

/** The layer rights of a service, one entry per group and layer. */
final class UmGeoLayers implements IGeoLayers {

	private final List<IGeoLayer> layers;

	UmGeoLayers(List<IGeoLayer> layers) {
		this.layers = new ArrayList<>(layers);
	}

	@Override
	public boolean isEmpty() {
		return layers.isEmpty();
	}

	@Override
	public int getLayerCount() {
		return layers.size();
	}

	@Override
	public IGeoLayer getLayer(int index) {
		return layers.get(index);
	}

	@Override
	public String toString() {
		return layers.toString();
	}
}
