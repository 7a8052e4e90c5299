package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated InhalteStatus elements. An absent list becomes empty on first access
 * instead of staying null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfInhalteStatus", propOrder = {
    "inhalteStatus"
})
public class ArrayOfInhalteStatus {

    // The explicit element name is needed because its casing differs from the field name.
    @XmlElement(name = "InhalteStatus")
    protected List<InhalteStatus> inhalteStatus;

    /**
     * Gets the value of the inhalteStatus property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inhalteStatus property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInhalteStatus().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InhalteStatus }
     *
     *
     */
    public List<InhalteStatus> getInhalteStatus() {
        // Lazy creation guarantees a non-null, live, modifiable list for the caller.
        if (inhalteStatus == null) {
            inhalteStatus = new ArrayList<InhalteStatus>();
        }
        return this.inhalteStatus;
    }

}
