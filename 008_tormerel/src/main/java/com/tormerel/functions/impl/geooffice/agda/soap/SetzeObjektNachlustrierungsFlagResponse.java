/*
 * Binds the SetzeObjektNachlustrierungsFlagResponse root element, which carries one ResultStatus
 * under SetzeObjektNachlustrierungsFlagResult.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "setzeObjektNachlustrierungsFlagResult" })
@XmlRootElement(name = "SetzeObjektNachlustrierungsFlagResponse")
public class SetzeObjektNachlustrierungsFlagResponse {

    // The name attribute is needed because the XML element starts upper-case. A missing element
    // leaves the field null, and calling isBFehler on that null result throws a
    // NullPointerException, so it is checked first.
    @XmlElement(name = "SetzeObjektNachlustrierungsFlagResult", required = true)
    protected ResultStatus setzeObjektNachlustrierungsFlagResult;

    public ResultStatus getSetzeObjektNachlustrierungsFlagResult() {
        return setzeObjektNachlustrierungsFlagResult;
    }

    public void setSetzeObjektNachlustrierungsFlagResult(ResultStatus value) {
        this.setzeObjektNachlustrierungsFlagResult = value;
    }
}
