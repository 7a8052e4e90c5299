package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_map_fragment", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({Type_Map_Fragment_Layer_Base64.class, Type_Map_Fragment_Layer_Transfer.class,
		Type_Map_Fragment_Upload.class, Type_Map_Fragment_Raster.class, Type_Map_Fragment_Markup.class})
public class Type_Map_Fragment extends AJAXBBean {

	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	// Null when absent. No range is enforced here.
	@XmlAttribute(name = "transparency")
	protected Integer transparency;

	public Double getMinScale() {
		return minScale;
	}

	public void setMinScale(final Double value) {
		this.minScale = value;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final Double value) {
		this.maxScale = value;
	}

	public Integer getTransparency() {
		return transparency;
	}

	public void setTransparency(final Integer value) {
		this.transparency = value;
	}
}
