package com.tormerel.comm.beans.geonis_featureserver;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A feature of a GEONIS network trace result: an Esri feature (geometry and attributes) with the
 * ids of the layers it is part of.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
public class Feature extends com.tormerel.comm.beans.esri.Feature {

	@XmlElement(name = "layerids", namespace = "http://www.tormerel.com/schemas/geonis_featureserver")
	protected List<Integer> layerids;

	/**
	 * The ids of the layers the feature belongs to; the live list, never null.
	 */
	public List<Integer> getLayerids() {
		if (layerids == null) {
			layerids = new ArrayList<Integer>();
		}
		return layerids;
	}
}
