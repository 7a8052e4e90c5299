package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The scalar part of the filter capabilities; each of the three members is optional, and a
 * missing ComparisonOperators element reads as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Scalar_CapabilitiesType", propOrder = { "logicalOperators", "comparisonOperators",
		"arithmeticOperators" })
public class Scalar_CapabilitiesType extends Result {

	// Each member is optional and reads as null when absent, so callers check before use; nothing
	// here creates a default.
	@XmlElement(name = "LogicalOperators")
	protected LogicalOperators logicalOperators;

	@XmlElement(name = "ComparisonOperators")
	protected ComparisonOperatorsType comparisonOperators;

	// Bound to its own type, so the arithmetic operators are mapped rather than kept as raw
	// content.
	@XmlElement(name = "ArithmeticOperators")
	protected ArithmeticOperatorsType arithmeticOperators;

	public LogicalOperators getLogicalOperators() {
		return logicalOperators;
	}

	public void setLogicalOperators(LogicalOperators value) {
		this.logicalOperators = value;
	}

	public ComparisonOperatorsType getComparisonOperators() {
		return comparisonOperators;
	}

	public void setComparisonOperators(ComparisonOperatorsType value) {
		this.comparisonOperators = value;
	}

	public ArithmeticOperatorsType getArithmeticOperators() {
		return arithmeticOperators;
	}

	public void setArithmeticOperators(ArithmeticOperatorsType value) {
		this.arithmeticOperators = value;
	}

}
