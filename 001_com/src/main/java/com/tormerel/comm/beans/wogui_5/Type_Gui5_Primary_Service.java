package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Attribute-only service description. id, endpoint and endpoint_location are raw strings and are
 * not validated here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_primary_service", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Primary_Service extends AGui5Bean {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "endpoint")
	protected String endpoint;
	@XmlAttribute(name = "endpoint_location")
	protected String endpoint_location;
	@XmlAttribute(name = "dynamic")
	protected Boolean dynamic;

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(final String value) {
		this.endpoint = value;
	}

	public String getEndpoint_Location() {
		return endpoint_location;
	}

	public void setEndpoint_Location(final String value) {
		this.endpoint_location = value;
	}

	/**
	 * Boolean wrapper, null when dynamic is omitted; check for null before unboxing.
	 */
	public Boolean isDynamic() {
		return dynamic;
	}

	public void setDynamic(final Boolean value) {
		this.dynamic = value;
	}
}
