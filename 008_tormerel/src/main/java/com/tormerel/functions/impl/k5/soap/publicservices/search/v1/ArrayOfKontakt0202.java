package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfKontakt_02_02 complex type: a sequence of Kontakt_02_02 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKontakt_02_02", propOrder = {
    "kontakt0202"
})
public class ArrayOfKontakt0202 {

    // Null entries are allowed and written as nil Kontakt_02_02 elements.
    @XmlElement(name = "Kontakt_02_02", nillable = true)
    protected List<Kontakt0202> kontakt0202;

    /**
     * Gets the value of the kontakt0202 property: the live list, not a snapshot.
     */
    public List<Kontakt0202> getKontakt0202() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (kontakt0202 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            kontakt0202 = new ArrayList<Kontakt0202>();
        }
        return this.kontakt0202;
    }

}
