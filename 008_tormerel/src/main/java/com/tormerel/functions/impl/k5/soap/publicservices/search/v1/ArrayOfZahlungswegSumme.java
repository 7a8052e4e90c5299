package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ArrayOfZahlungswegSumme complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfZahlungswegSumme", propOrder = {
    "zahlungswegSumme"
})
public class ArrayOfZahlungswegSumme {

    // Each entry becomes its own ZahlungswegSumme element. Nillable allows a null entry to be sent
    // as a nil element instead of being dropped, which keeps list positions intact.
    @XmlElement(name = "ZahlungswegSumme", nillable = true)
    protected List<ZahlungswegSumme> zahlungswegSumme;

    /**
     * Gets the value of the zahlungswegSumme property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the zahlungswegSumme property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getZahlungswegSumme().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ZahlungswegSumme }
     * 
     * 
     * @return
     *     The value of the zahlungswegSumme property.
     */
    public List<ZahlungswegSumme> getZahlungswegSumme() {
        // The list is created lazily because unmarshalling leaves the field null when no element
        // arrived. Callers get an empty list instead of null, and cannot tell absent from empty.
        if (zahlungswegSumme == null) {
            zahlungswegSumme = new ArrayList<>();
        }
        // This returns the live list, so changes made by the caller go straight into this object;
        // there is no setter.
        return this.zahlungswegSumme;
    }

}
