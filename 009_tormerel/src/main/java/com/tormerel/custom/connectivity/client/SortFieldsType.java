package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * &lt;p&gt;Java class for SortFieldsType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SortFieldsType", propOrder = {
    "sorftfields"
})
public class SortFieldsType {

    // The element name is spelled "SORFTFIELD", and it must match the schema exactly. Correcting
    // the spelling would stop these elements from binding.
    @XmlElement(name = "SORFTFIELD")
    protected List<SortFieldType> sorftfields;

    /**
     * Gets the value of the sorftfields property.
     * 
     * &lt;p&gt;
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the sorftfields property.
     * 
     * &lt;p&gt;
     * For example, to add a new item, do as follows:
     * &lt;pre&gt;
     *    getSORFTFIELDS().add(newItem);
     * &lt;/pre&gt;
     * 
     * 
     * &lt;p&gt;
     * Objects of the following type(s) are allowed in the list
     * {@link SortFieldType }
     * 
     * 
     */
    public List<SortFieldType> getSORFTFIELDS() {
        // The list is created lazily, so a null field means no elements were read. The getter
        // never returns null, and the caller adds to this same list directly.
        if (sorftfields == null) {
            sorftfields = new ArrayList<SortFieldType>();
        }
        return this.sorftfields;
    }

}
