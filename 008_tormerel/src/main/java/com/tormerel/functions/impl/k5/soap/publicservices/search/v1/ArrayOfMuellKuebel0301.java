package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfMuellKuebel_03_01 complex type: a sequence of MuellKuebel_03_01 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfMuellKuebel_03_01", propOrder = {
    "muellKuebel0301"
})
public class ArrayOfMuellKuebel0301 {

    // Null entries are allowed and written as nil MuellKuebel_03_01 elements.
    @XmlElement(name = "MuellKuebel_03_01", nillable = true)
    protected List<MuellKuebel0301> muellKuebel0301;

    /**
     * Gets the value of the muellKuebel0301 property: the live list, not a snapshot.
     */
    public List<MuellKuebel0301> getMuellKuebel0301() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (muellKuebel0301 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            muellKuebel0301 = new ArrayList<MuellKuebel0301>();
        }
        return this.muellKuebel0301;
    }

}
