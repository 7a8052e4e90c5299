package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfHaushaltsBuchung_02_05 complex type: a sequence of HaushaltsBuchung_02_05 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfHaushaltsBuchung_02_05", propOrder = {
    "haushaltsBuchung0205"
})
public class ArrayOfHaushaltsBuchung0205 {

    // Null entries are allowed and written as nil HaushaltsBuchung_02_05 elements.
    @XmlElement(name = "HaushaltsBuchung_02_05", nillable = true)
    protected List<HaushaltsBuchung0205> haushaltsBuchung0205;

    /**
     * Gets the value of the haushaltsBuchung0205 property: the live list, not a snapshot.
     */
    public List<HaushaltsBuchung0205> getHaushaltsBuchung0205() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (haushaltsBuchung0205 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled
            // with this object. The class has no setter, so this list is the only way to fill it.
            haushaltsBuchung0205 = new ArrayList<HaushaltsBuchung0205>();
        }
        return this.haushaltsBuchung0205;
    }

}
