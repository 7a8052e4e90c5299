package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfPerson_01_09 complex type: a sequence of Person_01_09 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPerson_01_09", propOrder = {
    "person0109"
})
public class ArrayOfPerson0109 {

    // Null entries are allowed and written as nil Person_01_09 elements.
    @XmlElement(name = "Person_01_09", nillable = true)
    protected List<Person0109> person0109;

    /**
     * Gets the value of the person0109 property: the live list, not a snapshot.
     */
    public List<Person0109> getPerson0109() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (person0109 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            person0109 = new ArrayList<Person0109>();
        }
        return this.person0109;
    }

}
