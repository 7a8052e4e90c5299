package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfPerson_03_04 complex type: a sequence of Person_03_04 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPerson_03_04", propOrder = {
    "person0304"
})
public class ArrayOfPerson0304 {

    // Null entries are allowed and written as nil Person_03_04 elements.
    @XmlElement(name = "Person_03_04", nillable = true)
    protected List<Person0304> person0304;

    /**
     * Gets the value of the person0304 property: the live list, not a snapshot.
     */
    public List<Person0304> getPerson0304() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (person0304 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            person0304 = new ArrayList<Person0304>();
        }
        // There is no setter, so items are added through this returned field.
        return this.person0304;
    }

}
