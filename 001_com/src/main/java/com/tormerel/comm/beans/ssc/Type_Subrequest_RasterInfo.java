package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Point;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * layerID is the only attribute and stays out of propOrder. The three elements are written in the
 * listed order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_rasterinfo", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"selectionPoint", "service_info_remote", "geotransformation"})
public class Type_Subrequest_RasterInfo extends Type_Subrequest_Ssc {

	// Integer, so an unset layer leaves the attribute out rather than writing 0.
	@XmlAttribute(name = "layerID")
	protected Integer layerID;
	// The element name takes this schema's namespace from the annotation, even though Type_Point
	// is declared in the esri package.
	@XmlElement(name = "selectionPoint", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Point selectionPoint;
	@XmlElement(name = "service_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Service_Info_Remote service_info_remote;
	@XmlElement(name = "geotransformation", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Geotransformation_Syn geotransformation;

	public Integer getLayerID() {
		return layerID;
	}

	public void setLayerID(final Integer value) {
		this.layerID = value;
	}

	public Type_Point getSelectionPoint() {
		return selectionPoint;
	}

	public void setSelectionPoint(final Type_Point value) {
		this.selectionPoint = value;
	}

	public Type_Service_Info_Remote getService_Info_Remote() {
		return service_info_remote;
	}

	public void setService_Info_Remote(final Type_Service_Info_Remote value) {
		this.service_info_remote = value;
	}

	public Type_Geotransformation_Syn getGeotransformation() {
		return geotransformation;
	}

	public void setGeotransformation(final Type_Geotransformation_Syn value) {
		this.geotransformation = value;
	}
}
