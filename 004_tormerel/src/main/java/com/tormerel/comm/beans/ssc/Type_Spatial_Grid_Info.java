package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both values are optional XML attributes. When one is missing from the XML, its field stays null,
 * so unboxing a getter result without a check throws.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_grid_info", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Spatial_Grid_Info extends AJAXBBean {

	@XmlAttribute(name = "index")
	protected Integer index;

	@XmlAttribute(name = "size")
	protected Double size;

	public Integer getIndex() {
		return index;
	}

	public void setIndex(final Integer value) {
		this.index = value;
	}

	public Double getSize() {
		return size;
	}

	public void setSize(final Double value) {
		this.size = value;
	}
}
