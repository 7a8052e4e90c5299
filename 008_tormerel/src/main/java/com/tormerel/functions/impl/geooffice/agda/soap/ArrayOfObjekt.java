package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated Objekt elements. No setter exists, so the contents are changed through the
 * returned list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjekt", propOrder = {
    "objekt"
})
public class ArrayOfObjekt {

    // The XML element name starts with an uppercase letter, so the name must be given explicitly
    // here.
    @XmlElement(name = "Objekt")
    protected List<Objekt> objekt;

    /**
     * Gets the value of the objekt property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objekt property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjekt().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Objekt }
     *
     *
     */
    public List<Objekt> getObjekt() {
        // The list is created when it is null, so the getter never returns null, and the list
        // returned is the live field.
        if (objekt == null) {
            objekt = new ArrayList<Objekt>();
        }
        return this.objekt;
    }

}
