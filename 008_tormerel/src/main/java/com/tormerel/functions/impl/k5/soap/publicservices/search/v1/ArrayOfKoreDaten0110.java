package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfKoreDaten_01_10 complex type: a sequence of KoreDaten_01_10 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKoreDaten_01_10", propOrder = {
    "koreDaten0110"
})
public class ArrayOfKoreDaten0110 {

    // Null entries are allowed and written as nil KoreDaten_01_10 elements.
    @XmlElement(name = "KoreDaten_01_10", nillable = true)
    protected List<KoreDaten0110> koreDaten0110;

    /**
     * Gets the value of the koreDaten0110 property: the live list, not a snapshot.
     */
    public List<KoreDaten0110> getKoreDaten0110() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (koreDaten0110 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            koreDaten0110 = new ArrayList<KoreDaten0110>();
        }
        return this.koreDaten0110;
    }

}
