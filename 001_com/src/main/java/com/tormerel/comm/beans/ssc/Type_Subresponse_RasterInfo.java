package com.tormerel.comm.beans.ssc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_rasterinfo", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"rasterInfos"})
public class Type_Subresponse_RasterInfo extends Type_Subresponse_Ssc {

	@XmlElement(name = "rasterInfos", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<String> rasterInfos;

	// Each string becomes one rasterInfos element, in list order. An empty or never-touched list
	// writes none.
	public List<String> getRasterInfos() {
		if (rasterInfos == null) {
			rasterInfos = new ArrayList<String>();
		}
		return rasterInfos;
	}
}
