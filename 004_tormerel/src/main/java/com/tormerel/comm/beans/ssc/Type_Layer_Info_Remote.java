package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All five properties are optional attributes bound by field. Each getter returns null when its
 * attribute was absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_layer_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Layer_Info_Remote extends AJAXBBean {

	@XmlAttribute(name = "service_name")
	protected String service_name;
	@XmlAttribute(name = "map_name")
	protected String map_name;
	/**
	 * layerId keeps camel case in the XML while the other attributes use underscores. The
	 * annotation names are what the wire format uses.
	 */
	@XmlAttribute(name = "layerId")
	protected Integer layerId;
	@XmlAttribute(name = "username")
	protected String username;
	@XmlAttribute(name = "pwd")
	protected String pwd;

	public String getService_Name() {
		return service_name;
	}

	public void setService_Name(final String value) {
		this.service_name = value;
	}

	public String getMap_Name() {
		return map_name;
	}

	public void setMap_Name(final String value) {
		this.map_name = value;
	}

	public Integer getLayerId() {
		return layerId;
	}

	public void setLayerId(final Integer value) {
		this.layerId = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(final String value) {
		this.username = value;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(final String value) {
		this.pwd = value;
	}
}
