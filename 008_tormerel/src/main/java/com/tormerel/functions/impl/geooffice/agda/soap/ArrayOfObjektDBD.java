package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated ObjektDBD elements. It is bound through the field, and there is no setter
 * for the list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjektDBD", propOrder = {
    "objektDBD"
})
public class ArrayOfObjektDBD {

    // The element name is given explicitly because the field name casing does not match the XML.
    @XmlElement(name = "ObjektDBD")
    protected List<ObjektDBD> objektDBD;

    /**
     * Gets the value of the objektDBD property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objektDBD property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjektDBD().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjektDBD }
     *
     *
     */
    public List<ObjektDBD> getObjektDBD() {
        // The getter creates the list on first use, so it never returns null and always returns
        // the live list.
        if (objektDBD == null) {
            objektDBD = new ArrayList<ObjektDBD>();
        }
        return this.objektDBD;
    }

}
