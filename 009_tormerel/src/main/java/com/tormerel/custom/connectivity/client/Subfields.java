package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * &lt;p&gt;Java class for subfields complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subfields", propOrder = {
    "subfields"
})
public class Subfields {

    // At least one SUBFIELD is expected, but an empty list still marshals without error when
    // validation is off.
    @XmlElement(name = "SUBFIELD", required = true)
    protected List<Subfield> subfields;

    /**
     * Gets the value of the subfields property.
     * 
     * &lt;p&gt;
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a &lt;CODE&gt;set&lt;/CODE&gt; method for the subfields property.
     * 
     * &lt;p&gt;
     * For example, to add a new item, do as follows:
     * &lt;pre&gt;
     *    getSUBFIELDS().add(newItem);
     * &lt;/pre&gt;
     * 
     * 
     * &lt;p&gt;
     * Objects of the following type(s) are allowed in the list
     * {@link Subfield }
     * 
     * 
     */
    public List<Subfield> getSUBFIELDS() {
        // The list is created lazily, so the getter never returns null. The returned list is the
        // one that gets marshalled.
        if (subfields == null) {
            subfields = new ArrayList<Subfield>();
        }
        return this.subfields;
    }

}
