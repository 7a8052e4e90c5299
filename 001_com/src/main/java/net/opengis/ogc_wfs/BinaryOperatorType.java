package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * An arithmetic operation on two expressions, kept in document order as their elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BinaryOperatorType", propOrder = { "expressions" })
public class BinaryOperatorType extends Result {

	// Entries keep their element names together with their values, in document order.
	@XmlElementRef(name = "expression", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class)
	protected List<JAXBElement<?>> expressions;

	// Never null; this is the live list, so adding to it changes this object.
	public List<JAXBElement<?>> getExpressions() {
		if (expressions == null) {
			expressions = new ArrayList<JAXBElement<?>>();
		}
		return this.expressions;
	}

}
