package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated Ordner elements. The items are held only in this list and are reached
 * through the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOrdner", propOrder = {
    "ordner"
})
public class ArrayOfOrdner {

    // An explicit name is needed because the element name is capitalised while the field name is
    // not.
    @XmlElement(name = "Ordner")
    protected List<Ordner> ordner;

    /**
     * Gets the value of the ordner property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ordner property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOrdner().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Ordner }
     *
     *
     */
    public List<Ordner> getOrdner() {
        // The list is created lazily, so callers always get a non-null list that they can modify.
        if (ordner == null) {
            ordner = new ArrayList<Ordner>();
        }
        return this.ordner;
    }

}
