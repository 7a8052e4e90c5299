package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfVerstorbener complex type: a sequence of Verstorbener elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfVerstorbener", propOrder = {
    "verstorbener"
})
public class ArrayOfVerstorbener {

    // Null entries are allowed and written as nil Verstorbener elements.
    @XmlElement(name = "Verstorbener", nillable = true)
    protected List<Verstorbener> verstorbener;

    /**
     * Gets the value of the verstorbener property: the live list, not a snapshot.
     */
    public List<Verstorbener> getVerstorbener() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (verstorbener == null) {
            // ArrayList keeps insertion order, which sets the order the elements are written in,
            // and accepts null entries for nil elements.
            verstorbener = new ArrayList<Verstorbener>();
        }
        // There is no setter, so items go in through this returned field.
        return this.verstorbener;
    }

}
