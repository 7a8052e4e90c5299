/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import com.esri.arcgis.system.IUID;
import com.esri.arcgis.system.UID;

/**
 * The standard label engine of a map: its name, and the class of the label properties it gives a feature layer
 * ({@link LabelEngineLayerProperties}, named by its ProgID).
 */
public class AnnotateMap implements IAnnotateMap {

	@Override
	public IUID getFeatureLayerPropertiesID() {
		final UID id = new UID();
		id.setValue("esriCarto." + LabelEngineLayerProperties.class.getSimpleName());
		return id;
	}

	@Override
	public String getName() {
		return "Standard Label Engine";
	}
}
