/*
 * Holds the repeated FunctionName elements, each a FunctionNameType, in one list; FunctionsType
 * wraps one instance of it.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionNamesType", propOrder = { "functionNames" })
public class FunctionNamesType extends Result {

	@XmlElement(name = "FunctionName", required = true)
	protected List<FunctionNameType> functionNames;

	public List<FunctionNameType> getFunctionNames() {
		// Created on the first call so the getter never returns null; with no setter, callers add
		// entries to this list.
		if (functionNames == null) {
			functionNames = new ArrayList<FunctionNameType>();
		}
		return this.functionNames;
	}

}
