package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfPerson complex type: a sequence of Person elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPerson", propOrder = {
    "person"
})
public class ArrayOfPerson {

    // Null entries are allowed and written as nil Person elements.
    @XmlElement(name = "Person", nillable = true)
    protected List<Person> person;

    /**
     * Gets the value of the person property: the live list, not a snapshot.
     */
    public List<Person> getPerson() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (person == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            person = new ArrayList<Person>();
        }
        return this.person;
    }

}
