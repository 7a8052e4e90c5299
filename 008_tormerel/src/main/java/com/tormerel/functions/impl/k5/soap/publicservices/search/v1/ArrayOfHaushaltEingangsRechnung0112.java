package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltEingangsRechnung_01_12 complex type: a sequence of HaushaltEingangsRechnung_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltEingangsRechnung_01_12", propOrder = {
    "haushaltEingangsRechnung0112"
})
public class ArrayOfHaushaltEingangsRechnung0112 {

    // Null entries are allowed and written as nil HaushaltEingangsRechnung_01_12 elements.
    @XmlElement(name = "HaushaltEingangsRechnung_01_12", nillable = true)
    protected List<HaushaltEingangsRechnung0112> haushaltEingangsRechnung0112;

    /**
     * Gets the value of the haushaltEingangsRechnung0112 property: the live list, not a snapshot.
     */
    public List<HaushaltEingangsRechnung0112> getHaushaltEingangsRechnung0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltEingangsRechnung0112 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so adding to this list is the only way to
            // fill it.
            haushaltEingangsRechnung0112 = new ArrayList<HaushaltEingangsRechnung0112>();
        }
        return this.haushaltEingangsRechnung0112;
    }

}
