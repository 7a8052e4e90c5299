/*
 * Collects the repeated ComparisonOperator elements as a lazily created list of
 * ComparisonOperatorType values.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComparisonOperatorsType", propOrder = { "comparisonOperators" })
public class ComparisonOperatorsType extends Result {

	// XmlSchemaType string maps each entry to xs:string text, and the element repeats once per
	// list entry.
	@XmlElement(name = "ComparisonOperator", required = true)
	@XmlSchemaType(name = "string")
	protected List<ComparisonOperatorType> comparisonOperators;

	public List<ComparisonOperatorType> getComparisonOperators() {
		// Lazy creation means the getter never returns null; whatever callers add to the returned
		// list is what gets marshalled.
		if (comparisonOperators == null) {
			comparisonOperators = new ArrayList<ComparisonOperatorType>();
		}
		return this.comparisonOperators;
	}

}
