package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfKoreDaten_02_01 complex type: a sequence of KoreDaten_02_01 elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKoreDaten_02_01", propOrder = {
    "koreDaten0201"
})
public class ArrayOfKoreDaten0201 {

    // Null entries are allowed and written as nil KoreDaten_02_01 elements.
    @XmlElement(name = "KoreDaten_02_01", nillable = true)
    protected List<KoreDaten0201> koreDaten0201;

    /**
     * Gets the value of the koreDaten0201 property: the live list, not a snapshot.
     */
    public List<KoreDaten0201> getKoreDaten0201() {
        // First access creates an empty list, so callers always get the live non-null list.
        if (koreDaten0201 == null) {
            // Kept in the field rather than returned fresh, so entries callers add are marshalled.
            // The class has no setter, so this list is the only way to fill it.
            koreDaten0201 = new ArrayList<KoreDaten0201>();
        }
        return this.koreDaten0201;
    }

}
