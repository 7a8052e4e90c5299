package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of a GEONIS net trace service with its network definitions (the trace configurations).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_nettrace", namespace = "http://www.tormerel.com/schemas/geonis_nettrace",
		propOrder = {"configs"})
public class Type_Response_Nettrace extends Type_Response_Base {

	// A single wrapper element, not a list. It is the only propOrder entry, so it is the only
	// child element. It stays null when the response carries no configs.
	@XmlElement(name = "configs", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
	protected Array_Of_Network_Definitions configs;

	public Array_Of_Network_Definitions getConfigs() {
		return configs;
	}

	public void setConfigs(final Array_Of_Network_Definitions value) {
		this.configs = value;
	}
}
