/*
 * JAXB binding for an Operations element that holds a sequence of Operation children.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationsType", propOrder = { "operations" })
public class OperationsType extends Result {
	// Each item is written as an Operation element whose schema type is declared as string.
	@XmlElement(name = "Operation", required = true)
	@XmlSchemaType(name = "string")
	protected List<OperationType> operations;

	// Creates the list on first access; if it stays empty, no Operation elements are marshalled.
	public List<OperationType> getOperations() {
		if(operations == null)
			operations = new ArrayList<>();
		return operations;
	}
}
