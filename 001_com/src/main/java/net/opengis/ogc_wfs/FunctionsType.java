/*
 * Wraps a single FunctionNames element and supplies the Functions entry of
 * ArithmeticOperatorsType.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionsType", propOrder = { "functionNames" })
public class FunctionsType extends Result {

	// Although marked required, this field remains null until set or read, so callers must check
	// it before walking the names.
	@XmlElement(name = "FunctionNames", required = true)
	protected FunctionNamesType functionNames;

	public FunctionNamesType getFunctionNames() {
		return functionNames;
	}

	public void setFunctionNames(FunctionNamesType value) {
		this.functionNames = value;
	}

}
