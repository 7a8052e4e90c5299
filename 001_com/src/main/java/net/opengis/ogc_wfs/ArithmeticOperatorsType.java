/*
 * Holds a mixed list of SimpleArithmetic and Functions elements for JAXB binding, with the list
 * created lazily on first access.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArithmeticOperatorsType", propOrder = { "simpleArithmeticsAndFunctions" })
public class ArithmeticOperatorsType extends Result {

	// Both element kinds share one list in document order; Functions entries bind to
	// FunctionsType, while SimpleArithmetic names no type and so takes the list's own element
	// type, Object.
	@XmlElements({ @XmlElement(name = "SimpleArithmetic"),
			@XmlElement(name = "Functions", type = FunctionsType.class) })
	protected List<Object> simpleArithmeticsAndFunctions;

	public List<Object> getSimpleArithmeticsAndFunctions() {
		// The getter never returns null, and there is no setter, so callers add to this live list.
		if (simpleArithmeticsAndFunctions == null) {
			simpleArithmeticsAndFunctions = new ArrayList<Object>();
		}
		return this.simpleArithmeticsAndFunctions;
	}

}
