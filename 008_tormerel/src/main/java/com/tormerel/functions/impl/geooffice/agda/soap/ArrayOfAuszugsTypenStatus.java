package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated AuszugsTypenStatus elements. With no items in the XML, the field stays null
 * until the getter creates an empty list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAuszugsTypenStatus", propOrder = {
    "auszugsTypenStatus"
})
public class ArrayOfAuszugsTypenStatus {

    // This element is not nillable, so the list holds only entries that are actually present. An
    // empty element is still unmarshalled as an object with default field values.
    @XmlElement(name = "AuszugsTypenStatus")
    protected List<AuszugsTypenStatus> auszugsTypenStatus;

    /**
     * Gets the value of the auszugsTypenStatus property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the auszugsTypenStatus property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAuszugsTypenStatus().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AuszugsTypenStatus }
     *
     *
     */
    public List<AuszugsTypenStatus> getAuszugsTypenStatus() {
        // Lazy creation means the getter never returns null. The returned list is the live field,
        // so adding to it changes what gets marshalled.
        if (auszugsTypenStatus == null) {
            auszugsTypenStatus = new ArrayList<AuszugsTypenStatus>();
        }
        return this.auszugsTypenStatus;
    }

}
