/*
 * Maps the GeneriereBevEzNachlustrierungsObjektResponse XML element through JAXB and wraps one
 * OrdnerUndObjektNeuRes. Its only child element is GeneriereBevEzNachlustrierungsObjektResult,
 * named explicitly because JAXB would otherwise derive a lower-case name from the field.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "generiereBevEzNachlustrierungsObjektResult"
})
@XmlRootElement(name = "GeneriereBevEzNachlustrierungsObjektResponse")
public class GeneriereBevEzNachlustrierungsObjektResponse {

    // JAXB writes this field directly under field access; it stays null if the reply omits the
    // element.
    @XmlElement(name = "GeneriereBevEzNachlustrierungsObjektResult", required = true)
    protected OrdnerUndObjektNeuRes generiereBevEzNachlustrierungsObjektResult;

    public OrdnerUndObjektNeuRes getGeneriereBevEzNachlustrierungsObjektResult() {
        return generiereBevEzNachlustrierungsObjektResult;
    }

    public void setGeneriereBevEzNachlustrierungsObjektResult(final OrdnerUndObjektNeuRes value) {
        this.generiereBevEzNachlustrierungsObjektResult = value;
    }

}
