/*
 * Describes a named function call: a required name attribute plus its argument expressions, kept
 * in document order.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionType", propOrder = { "expressions" })
public class FunctionType extends Result {

	// Each argument is a JAXBElement from the ogc expression references, which keeps the element
	// name with its value; required false permits zero arguments.
	@XmlElementRef(name = "expression", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class, required = false)
	protected List<JAXBElement<?>> expressions;
	@XmlAttribute(name = "name", required = true)
	protected String name;

	public List<JAXBElement<?>> getExpressions() {
		// Lazy creation avoids null, and the arguments change only through the returned list.
		if (expressions == null) {
			expressions = new ArrayList<JAXBElement<?>>();
		}
		return this.expressions;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
