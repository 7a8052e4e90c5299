package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_measureterraininterpolate", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layerGeometries"})
public class Type_Subresponse_MeasureTerrainInterpolate extends Type_Subresponse_Ssc {

	@XmlElement(name = "layerGeometries", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_LayerGeometry> layerGeometries;

	// Never returns null. On an unmarshalled object with no layerGeometries elements it yields an
	// empty, modifiable list.
	public List<Type_LayerGeometry> getLayerGeometries() {
		if (layerGeometries == null) {
			layerGeometries = new ArrayList<Type_LayerGeometry>();
		}
		return layerGeometries;
	}
}
