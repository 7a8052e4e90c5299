package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfVermoegensKonto_02_12 complex type: a sequence of VermoegensKonto_02_12 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfVermoegensKonto_02_12", propOrder = {
    "vermoegensKonto0212"
})
public class ArrayOfVermoegensKonto0212 {

    // Null entries are allowed and written as nil VermoegensKonto_02_12 elements.
    @XmlElement(name = "VermoegensKonto_02_12", nillable = true)
    protected List<VermoegensKonto0212> vermoegensKonto0212;

    /**
     * Gets the value of the vermoegensKonto0212 property: the live list, not a snapshot.
     */
    public List<VermoegensKonto0212> getVermoegensKonto0212() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (vermoegensKonto0212 == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts the null entries that become nil elements.
            vermoegensKonto0212 = new ArrayList<VermoegensKonto0212>();
        }
        // There is no setter, so items are added or removed through this returned field.
        return this.vermoegensKonto0212;
    }

}
