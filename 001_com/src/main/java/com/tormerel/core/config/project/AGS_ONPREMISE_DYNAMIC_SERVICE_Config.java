package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB field binding; adds only a nullable datum_string attribute to the base type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_dynamic_service")
@XmlRootElement(name = "AGS_ONPREMISE_DYNAMIC_SERVICE")
public class AGS_ONPREMISE_DYNAMIC_SERVICE_Config extends Ags_Rest_Service_Basetype implements Serializable{

    private static final long serialVersionUID = 44441L;
    
    @XmlAttribute(name = "datum_string")
    protected String datum_String;


    /**
     * Gets the value of the datum_String property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatum_String() {
        // Null when the attribute is absent; no default is applied.
        return datum_String;
    }

    
    /**
     * Sets the value of the datum_String property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatum_String(String value) {
        this.datum_String = value;
    }


}
