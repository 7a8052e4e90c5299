package com.tormerel.core.util.soap.v12.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reason for a SOAP fault.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "faultreason", propOrder = { "texts" })
public class Faultreason {

	// Required by the schema, so a reason needs at least one text when it is validated; JAXB
	// leaves the field null if none is present.
	@XmlElement(name = "Text", required = true)
	protected List<Reasontext> texts;

	/**
	 * Gets the value of the texts property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the texts property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 * getTexts().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Reasontext }
	 * @return always non-null
	 */
	public List<Reasontext> getTexts() {
		// Created lazily, so an unmarshalled reason without texts returns an empty list instead of
		// null.
		if (texts == null) {
			texts = new ArrayList<Reasontext>();
		}
		return this.texts;
	}
}
