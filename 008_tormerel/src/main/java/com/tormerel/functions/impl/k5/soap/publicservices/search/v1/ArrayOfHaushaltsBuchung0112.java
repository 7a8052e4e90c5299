package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltsBuchung_01_12 complex type: a sequence of HaushaltsBuchung_01_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltsBuchung_01_12", propOrder = {
    "haushaltsBuchung0112"
})
public class ArrayOfHaushaltsBuchung0112 {

    // Null entries are allowed and written as nil HaushaltsBuchung_01_12 elements.
    @XmlElement(name = "HaushaltsBuchung_01_12", nillable = true)
    protected List<HaushaltsBuchung0112> haushaltsBuchung0112;

    /**
     * Gets the value of the haushaltsBuchung0112 property: the live list, not a snapshot.
     */
    public List<HaushaltsBuchung0112> getHaushaltsBuchung0112() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltsBuchung0112 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltsBuchung0112 = new ArrayList<HaushaltsBuchung0112>();
        }
        return this.haushaltsBuchung0112;
    }

}
