/*
 * Root Filter element holding one optional operator tree followed by a list of GmlObjectId
 * elements, in the order propOrder fixes.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter", propOrder = { "generic_OP", "gmlObjectIds" })
@XmlRootElement(name = "Filter")
public class Filter extends Result {

	// The element reference yields a JAXBElement, so the element name that was read is kept
	// together with a value of some Generic_Op subtype, such as Logic_Op, Scalar_Op or Spatial_Op.
	@XmlElementRef(name = "GENERIC_OP", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class)
	protected JAXBElement<? extends Generic_Op> generic_OP;

	@XmlElement(name = "GmlObjectId", required = true)
	protected List<GmlObjectId> gmlObjectIds;

	public JAXBElement<? extends Generic_Op> getGENERIC_OP() {
		return generic_OP;
	}

	public void setGENERIC_OP(JAXBElement<? extends Generic_Op> value) {
		this.generic_OP = value;
	}

	public List<GmlObjectId> getGmlObjectIds() {
		// Created on the first call, so callers never see null and fill the list in place.
		if (gmlObjectIds == null) {
			gmlObjectIds = new ArrayList<GmlObjectId>();
		}
		return this.gmlObjectIds;
	}

}
