package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated Favoriten elements. The collection is changed through the live list
 * returned by the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfFavoriten", propOrder = {
    "favoriten"
})
public class ArrayOfFavoriten {

    // The capitalised element name is given explicitly, because the field name alone would bind to
    // a lowercase element.
    @XmlElement(name = "Favoriten")
    protected List<Favoriten> favoriten;

    /**
     * Gets the value of the favoriten property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the favoriten property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFavoriten().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Favoriten }
     *
     *
     */
    public List<Favoriten> getFavoriten() {
        // The getter never returns null. Modifying the returned list changes this object directly.
        if (favoriten == null) {
            favoriten = new ArrayList<Favoriten>();
        }
        return this.favoriten;
    }

}
