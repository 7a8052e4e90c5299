/*
 * Binds the DateienStatusVonOrdnerResponse root element to an object holding a single
 * ArrayOfDateiRet result, read and written by JAXB through the field.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"dateienStatusVonOrdnerResult"})
@XmlRootElement(name = "DateienStatusVonOrdnerResponse")
public class DateienStatusVonOrdnerResponse {

    // Unlike the other response wrappers shown, this element is not marked required, so it is
    // optional in the schema and the field stays null when the XML omits it.
    @XmlElement(name = "DateienStatusVonOrdnerResult")
    protected ArrayOfDateiRet dateienStatusVonOrdnerResult;

    /**
     *
     * @return possible object is
     * {@link ArrayOfDateiRet }
     *
     */
    public ArrayOfDateiRet getDateienStatusVonOrdnerResult() {
        return dateienStatusVonOrdnerResult;
    }

    /**
     *
     * @param value allowed object is
     * {@link ArrayOfDateiRet }
     *
     */
    public void setDateienStatusVonOrdnerResult(ArrayOfDateiRet value) {
        this.dateienStatusVonOrdnerResult = value;
    }

}
