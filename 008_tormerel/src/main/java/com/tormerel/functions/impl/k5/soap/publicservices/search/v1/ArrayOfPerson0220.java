package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfPerson_02_20 complex type: a sequence of Person_02_20 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPerson_02_20", propOrder = {
    "person0220"
})
public class ArrayOfPerson0220 {

    // Null entries are allowed and written as nil Person_02_20 elements.
    @XmlElement(name = "Person_02_20", nillable = true)
    protected List<Person0220> person0220;

    /**
     * Gets the value of the person0220 property: the live list, not a snapshot.
     */
    public List<Person0220> getPerson0220() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (person0220 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            person0220 = new ArrayList<Person0220>();
        }
        return this.person0220;
    }

}
