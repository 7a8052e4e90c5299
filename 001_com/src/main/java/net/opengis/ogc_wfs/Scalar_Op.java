/*
 * Holds the operands and the case flag used by scalar filter operations. Operands come from the
 * expression substitution group, and matchCase maps an optional attribute.
 */
package net.opengis.ogc_wfs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scalar_op", propOrder =
{
		"expressions"
})
@XmlSeeAlso(
{
		net.opengis.ogc_wfs.Scalar_Binary_Op.class,
		net.opengis.ogc_wfs.Is_Null_Op.class,
		net.opengis.ogc_wfs.Is_Between_Op.class
})
public class Scalar_Op
		extends Generic_Op
{
	// Any element substituting for ogc:expression, such as PropertyName, Function or Literal, is
	// stored here as a JAXBElement. Each operand keeps its tag, and the list keeps document order.
	@XmlElementRef(name = "expression", namespace = "http://www.opengis.net/ogc", type = JAXBElement.class)
	protected List<JAXBElement<?>> expressions;

	@XmlAttribute(name = "matchCase")
	protected Boolean matchCase;

	/**
	 * Gets the value of the expressions property.
	 * 
	 */
	public List<JAXBElement<?>> getExpressions()
	{
		// There is no setter, so callers add operands to the live list returned here.
		if (this.expressions == null)
		{
			this.expressions = new ArrayList<JAXBElement<?>>();
		}

		return this.expressions;
	}

	/**
	 * Gets the value of the matchCase property.
	 * 
	 */
	public boolean isMatchCase()
	{
		// An absent matchCase attribute leaves the field null, which reads as true. Calling
		// setMatchCase(null) restores that default.
		if (this.matchCase == null)
		{
			return true;
		}
		else
		{
			return this.matchCase;
		}
	}

	/**
	 * Sets the value of the matchCase property.
	 * 
	 */
	public void setMatchCase(Boolean value)
	{
		this.matchCase = value;
	}
}
