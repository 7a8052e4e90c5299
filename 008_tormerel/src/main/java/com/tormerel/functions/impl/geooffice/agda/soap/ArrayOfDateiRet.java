package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated DateiRet elements. No setter exists, so the contents are changed only
 * through the list the getter returns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfDateiRet", propOrder = {
    "dateiRet"
})
public class ArrayOfDateiRet {

    // The capitalised element name has to be given explicitly, because the default binding would
    // look for a lowercase name.
    @XmlElement(name = "DateiRet")
    protected List<DateiRet> dateiRet;

    /**
     * Gets the value of the dateiRet property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dateiRet property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDateiRet().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DateiRet }
     *
     *
     */
    public List<DateiRet> getDateiRet() {
        // The getter creates the list when it is null, so it never returns null, and the returned
        // list is live.
        if (dateiRet == null) {
            dateiRet = new ArrayList<DateiRet>();
        }
        return this.dateiRet;
    }

}
