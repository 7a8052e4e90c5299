/*
 * Lists GeometryOperand elements as qualified names, with the list created lazily.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeometryOperandsType", propOrder = { "geometryOperands" })
public class GeometryOperandsType extends Result {

	// QName values let JAXB read prefixed element text and resolve the prefix against the
	// namespace declarations in scope.
	@XmlElement(name = "GeometryOperand", required = true)
	protected List<QName> geometryOperands;

	public List<QName> getGeometryOperands() {
		// The getter never returns null, and callers add operands to the returned list.
		if (geometryOperands == null) {
			geometryOperands = new ArrayList<QName>();
		}
		return this.geometryOperands;
	}

}
