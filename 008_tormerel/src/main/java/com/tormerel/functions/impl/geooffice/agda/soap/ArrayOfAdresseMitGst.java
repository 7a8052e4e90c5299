package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for a repeated AdresseMitGst element. The list itself carries the XML items, and no
 * outer field exists besides it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAdresseMitGst", propOrder = {
    "adresseMitGst"
})
public class ArrayOfAdresseMitGst {

    // Because the element is nillable, an item marked xsi:nil in the XML becomes a null entry in
    // the list. Loops over the list must therefore allow nulls.
    @XmlElement(name = "AdresseMitGst", nillable = true)
    protected List<AdresseMitGst> adresseMitGst;

    /**
     * Gets the value of the adresseMitGst property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adresseMitGst property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdresseMitGst().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdresseMitGst }
     *
     *
     */
    public List<AdresseMitGst> getAdresseMitGst() {
        // The list is created lazily, so callers always receive a non-null list. Even an instance
        // that was never populated returns an empty, modifiable list.
        if (adresseMitGst == null) {
            adresseMitGst = new ArrayList<AdresseMitGst>();
        }
        return this.adresseMitGst;
    }

}
