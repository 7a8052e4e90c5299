package com.tormerel.functions.impl.crs.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps the CRS_ROOT element to a list of CRS child elements; fields are bound directly, so the
 * getter is not used by JAXB when reading.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "crs"
})
@XmlRootElement(name = "CRS_ROOT")
public class CRS_ROOT {

    @XmlElement(name = "CRS")
    protected List<Crs> crs;

    /**
     * Gets the value of the crs property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the crs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCRS().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Crs }
     *
     *
     */
    public List<Crs> getCRS() {
        // The list is created lazily, so callers never see null even when the document has no CRS
        // elements.
        if (crs == null) {
            crs = new ArrayList<Crs>();
        }
        return this.crs;
    }

}
