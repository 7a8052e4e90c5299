/*
 * JAXB-bound subtype of the common spatial reference bean that adds one optional integer
 * attribute, bound through the field rather than the accessors.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_reference", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Spatial_Reference extends com.tormerel.comm.beans.comm.Type_Spatial_Reference {

	/**
	 * Being an Integer, an absent latestWkid attribute unmarshals as null, and null is omitted on
	 * marshalling.
	 */
	@XmlAttribute(name = "latestWkid")
	protected Integer latestWkid;

	public Integer getLatestWkid() {
		return latestWkid;
	}

	public void setLatestWkid(final Integer value) {
		this.latestWkid = value;
	}
}
