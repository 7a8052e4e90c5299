package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_measureterrainstatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layerStatistics"})
public class Type_Subresponse_MeasureTerrainStatistics extends Type_Subresponse_Ssc {

	@XmlElement(name = "layerStatistics", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_LayerStatistics> layerStatistics;

	// The returned list is the field itself, so whatever callers add is what gets marshalled as
	// layerStatistics elements.
	public List<Type_LayerStatistics> getLayerStatistics() {
		if (layerStatistics == null) {
			layerStatistics = new ArrayList<Type_LayerStatistics>();
		}
		return layerStatistics;
	}
}
