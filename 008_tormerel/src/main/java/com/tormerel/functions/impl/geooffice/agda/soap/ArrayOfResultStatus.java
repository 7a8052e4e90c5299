package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated ResultStatus elements, which lets a response carry more than one status
 * entry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfResultStatus", propOrder = {
    "resultStatus"
})
public class ArrayOfResultStatus {

    // The explicit name binds the capitalised element, and the field name by itself would not
    // match it.
    @XmlElement(name = "ResultStatus")
    protected List<ResultStatus> resultStatus;

    /**
     * Gets the value of the resultStatus property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resultStatus property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResultStatus().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResultStatus }
     *
     *
     */
    public List<ResultStatus> getResultStatus() {
        // The getter never returns null. The list returned is the live field, so changes are
        // reflected in this object.
        if (resultStatus == null) {
            resultStatus = new ArrayList<ResultStatus>();
        }
        return this.resultStatus;
    }

}
