package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated BEVsearchItem elements. No setter exists, so items are added through the
 * live list returned by the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfBEVsearchItem", propOrder = {
    "beVsearchItem"
})
public class ArrayOfBEVsearchItem {

    // The explicit name is required because the field name casing differs from the XML element
    // name.
    @XmlElement(name = "BEVsearchItem")
    protected List<BEVsearchItem> beVsearchItem;

    /**
     * Gets the value of the beVsearchItem property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the beVsearchItem property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBEVsearchItem().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BEVsearchItem }
     *
     *
     */
    public List<BEVsearchItem> getBEVsearchItem() {
        // Lazy initialisation guarantees a non-null result. An object unmarshalled with no items
        // still returns an empty list.
        if (beVsearchItem == null) {
            beVsearchItem = new ArrayList<BEVsearchItem>();
        }
        return this.beVsearchItem;
    }

}
