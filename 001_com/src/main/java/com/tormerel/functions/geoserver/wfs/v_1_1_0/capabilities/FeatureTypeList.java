/*
 * JAXB binding for the capabilities FeatureTypeList element: an optional Operations block followed
 * by one or more FeatureType entries. Field access means the unmarshaller writes the fields
 * directly. Callers read or fill the entries through the list that getFeatureTypes returns.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureTypeListType", propOrder = { "operations", "featureTypes" })
@XmlRootElement(name = "FeatureTypeList")
public class FeatureTypeList extends Result {
	@XmlElement(name = "Operations")
	protected OperationsType operations;
	@XmlElement(name = "FeatureType", required = true)
	protected List<FeatureTypeType> featureTypes;

	public OperationsType getOperations() {
		return operations;
	}
	public void setOperations(OperationsType operations) {
		this.operations = operations;
	}
	
	// Creates the list on first call, so this never returns null; there is no setter, so entries
	// are added to or removed from this live list.
	public List<FeatureTypeType> getFeatureTypes() {
		if(featureTypes == null)
			featureTypes = new ArrayList<>();
		return featureTypes;
	}
}
