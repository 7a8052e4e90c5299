package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfGisaZahlen_03_04 complex type: a sequence of GisaZahlen_03_04 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfGisaZahlen_03_04", propOrder = {
    "gisaZahlen0304"
})
public class ArrayOfGisaZahlen0304 {

    // Null entries are allowed and written as nil GisaZahlen_03_04 elements.
    @XmlElement(name = "GisaZahlen_03_04", nillable = true)
    protected List<String> gisaZahlen0304;

    /**
     * Gets the value of the gisaZahlen0304 property: the live list, not a snapshot.
     */
    public List<String> getGisaZahlen0304() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (gisaZahlen0304 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            gisaZahlen0304 = new ArrayList<String>();
        }
        return this.gisaZahlen0304;
    }

}
