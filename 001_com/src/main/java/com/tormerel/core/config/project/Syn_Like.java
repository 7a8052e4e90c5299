package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Pattern comparison that adds a search option to the inherited comparison fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_like")
public class Syn_Like
    extends Syn_Comparison
    implements Serializable
{

    /**
     * Explicit UID; changing it makes earlier serialized instances fail to deserialize.
     */
    private final static long serialVersionUID = 44441L;
    /**
     * Left null when the attribute is absent, so marshalling omits it, while the getter still
     * supplies a default.
     */
    @XmlAttribute(name = "searchoption")
    protected Search_Option_List searchoption;

    /**
     * Ruft den Wert der searchoption-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Search_Option_List }
     *     
     */
    public Search_Option_List getSearchoption() {
        // A missing searchoption reads as STARTS___WITH; the field stays null, so this default is
        // not written back out.
        if (searchoption == null) {
            return Search_Option_List.STARTS___WITH;
        } else {
            // An explicitly set STARTS___WITH is also returned here, but unlike the default it is
            // written out on marshalling.
            return searchoption;
        }
    }

    /**
     * Legt den Wert der searchoption-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Search_Option_List }
     *     
     */
    public void setSearchoption(Search_Option_List value) {
        // Passing null restores the STARTS___WITH default on read and leaves searchoption out of
        // the output.
        this.searchoption = value;
    }

}
