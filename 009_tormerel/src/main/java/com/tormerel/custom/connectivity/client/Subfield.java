package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

/**
 * &lt;p&gt;Java class for subfield complex type: one SUBFIELD element of SUBFIELDS, naming a column
 * of the table that a tabular selection returns.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subfield")
public class Subfield {

    /**
     * The only attribute. Field access binds it by the annotation name, so renaming the field does
     * not change the XML.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
