package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfZaehlerstand_01_12 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfZaehlerstand_01_12", propOrder = {
    "zaehlerstand0112"
})
public class ArrayOfZaehlerstand0112 {

    // Each entry is written as its own Zaehlerstand_01_12 element, and nillable lets a null entry
    // be sent as an empty element marked nil, so list positions hold even when an item is missing.
    @XmlElement(name = "Zaehlerstand_01_12", nillable = true)
    protected List<Zaehlerstand0112> zaehlerstand0112;

    /**
     * Gets the value of the zaehlerstand0112 property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the zaehlerstand0112 property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getZaehlerstand0112().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Zaehlerstand0112 }
     * 
     * 
     * @return
     *     The value of the zaehlerstand0112 property.
     */
    public List<Zaehlerstand0112> getZaehlerstand0112() {
        // The list is created on first access because JAXB leaves the field null when the element
        // is absent. Callers therefore never see null, and an absent list and an empty list look
        // the same.
        if (zaehlerstand0112 == null) {
            zaehlerstand0112 = new ArrayList<Zaehlerstand0112>();
        }
        // The live field is returned, not a copy, so items added by the caller are marshalled with
        // this object.
        return this.zaehlerstand0112;
    }

}
