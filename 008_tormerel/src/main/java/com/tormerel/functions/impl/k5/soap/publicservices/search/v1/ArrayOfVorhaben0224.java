package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfVorhaben_02_24 complex type: a sequence of Vorhaben_02_24 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfVorhaben_02_24", propOrder = {
    "vorhaben0224"
})
public class ArrayOfVorhaben0224 {

    // Null entries are allowed and written as nil Vorhaben_02_24 elements.
    @XmlElement(name = "Vorhaben_02_24", nillable = true)
    protected List<Vorhaben0224> vorhaben0224;

    /**
     * Gets the value of the vorhaben0224 property: the live list, not a snapshot.
     */
    public List<Vorhaben0224> getVorhaben0224() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (vorhaben0224 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts null entries for nil elements.
            vorhaben0224 = new ArrayList<Vorhaben0224>();
        }
        // There is no setter, so items go in through this returned field.
        return this.vorhaben0224;
    }

}
