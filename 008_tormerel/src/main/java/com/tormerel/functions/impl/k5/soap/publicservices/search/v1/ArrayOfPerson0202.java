package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfPerson_02_02 complex type: a sequence of Person_02_02 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPerson_02_02", propOrder = {
    "person0202"
})
public class ArrayOfPerson0202 {

    // Null entries are allowed and written as nil Person_02_02 elements.
    @XmlElement(name = "Person_02_02", nillable = true)
    protected List<Person0202> person0202;

    /**
     * Gets the value of the person0202 property: the live list, not a snapshot.
     */
    public List<Person0202> getPerson0202() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (person0202 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            person0202 = new ArrayList<Person0202>();
        }
        return this.person0202;
    }

}
