package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * This class represents a class model of the JSON object type_spatial_reference
 * which is used in Web Output Extension.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_spatial_reference", namespace = "http://www.vendor.example/schemas/ags_rest_wox")
public class Type_Spatial_Reference extends AJAXBBean {

	@XmlAttribute(name = "wkid")
	protected Integer wkid;

	/**
	 * Returns a primitive, so callers cannot tell an unset wkid from an explicit 102100; only the
	 * field itself keeps that difference.
	 */
	public int getWkid() {
		// falls back to WKID 102100 when none is set
		if (wkid == null) {
			return 102100;
		}
		return wkid;
	}

	public void setWkid(Integer wkid) {
		this.wkid = wkid;
	}

}
