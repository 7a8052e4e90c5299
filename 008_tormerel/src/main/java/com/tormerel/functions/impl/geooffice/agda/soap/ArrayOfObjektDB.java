package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for repeated ObjektDB elements. An empty response still yields an empty list from the
 * getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfObjektDB", propOrder = {
    "objektDB"
})
public class ArrayOfObjektDB {

    // The explicit name maps the uppercase element onto the lowercase field, and renaming either
    // one breaks the binding.
    @XmlElement(name = "ObjektDB")
    protected List<ObjektDB> objektDB;

    /**
     * Gets the value of the objektDB property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the objektDB property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getObjektDB().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ObjektDB }
     *
     *
     */
    public List<ObjektDB> getObjektDB() {
        // Lazy initialisation means no null check is needed by callers, and changes made to the
        // list are kept.
        if (objektDB == null) {
            objektDB = new ArrayList<ObjektDB>();
        }
        return this.objektDB;
    }

}
