package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated BEVsearchError elements. A response without errors yields an empty list
 * from the getter, never null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfBEVsearchError", propOrder = {
    "beVsearchError"
})
public class ArrayOfBEVsearchError {

    // The field name deviates from the element name in its casing, which is why the explicit name
    // is needed to bind the XML element.
    @XmlElement(name = "BEVsearchError")
    protected List<BEVsearchError> beVsearchError;

    /**
     * Gets the value of the beVsearchError property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the beVsearchError property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBEVsearchError().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BEVsearchError }
     *
     *
     */
    public List<BEVsearchError> getBEVsearchError() {
        // The list is created on first access and returned live, so changes made by the caller are
        // kept in this object.
        if (beVsearchError == null) {
            beVsearchError = new ArrayList<BEVsearchError>();
        }
        return this.beVsearchError;
    }

}
