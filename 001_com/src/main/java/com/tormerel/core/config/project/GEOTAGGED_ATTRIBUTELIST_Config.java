package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder names the single list field. Adding an element field without listing it in
 * propOrder makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geotagged_attributelist_", propOrder = { "geotagged_ATTRIBUTES" })
@XmlRootElement(name = "GEOTAGGED_ATTRIBUTELIST")
public class GEOTAGGED_ATTRIBUTELIST_Config extends Tool_Base_Advanced implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Starts as a FixedList, so an unmarshalled element with no children still yields a non-null
	// list.
	@XmlElement(name = "GEOTAGGED_ATTRIBUTE", required = true)
	protected List<GEOTAGGED_ATTRIBUTE_Config> geotagged_ATTRIBUTES = new FixedList<GEOTAGGED_ATTRIBUTE_Config>();

	/**
	 * Gets the value of the gEOTAGGEDATTRIBUTES property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the gEOTAGGEDATTRIBUTES property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getGEOTAGGED_ATTRIBUTES().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GEOTAGGED_ATTRIBUTE_Config }
	 *
	 *
	 */
	public List<GEOTAGGED_ATTRIBUTE_Config> getGEOTAGGED_ATTRIBUTES() {
		// Recreates the list if it was nulled, for example by deserialization. Callers may then
		// add to the result without a null check.
		if (geotagged_ATTRIBUTES == null) {
			geotagged_ATTRIBUTES = new FixedList<GEOTAGGED_ATTRIBUTE_Config>();
		}
		return this.geotagged_ATTRIBUTES;
	}

}
