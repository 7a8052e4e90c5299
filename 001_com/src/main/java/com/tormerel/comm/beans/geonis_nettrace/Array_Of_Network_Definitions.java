package com.tormerel.comm.beans.geonis_nettrace;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds the one list field. Each definition is a repeated networkDefinitions element
 * directly under this bean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "array_of_network_definitions", namespace = "http://www.tormerel.com/schemas/geonis_nettrace",
		propOrder = {"networkDefinitions"})
public class Array_Of_Network_Definitions extends AJAXBBean {

	@XmlElement(name = "networkDefinitions", namespace = "http://www.tormerel.com/schemas/geonis_nettrace")
	protected List<Type_Network_Definition> networkDefinitions;

	// Never returns null. Callers add through the returned list, as there is no setter.
	public List<Type_Network_Definition> getNetworkDefinitions() {
		if (networkDefinitions == null) {
			networkDefinitions = new ArrayList<Type_Network_Definition>();
		}
		return networkDefinitions;
	}
}
