/*
 * Describes one result column as an XML element with two attributes: a free-text name and a type
 * from the number/string list. Neither attribute is required, so either getter can return null
 * after unmarshalling.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field")
public class Field {

    /**
     * With FIELD access JAXB reads and writes this field directly; the getter and setter below are
     * for application code only.
     */
    @XmlAttribute(name = "name")
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    @XmlAttribute(name = "type")
    protected Field_Type_List type;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Field_Type_List getType() {
        return type;
    }

    public void setType(Field_Type_List value) {
        this.type = value;
    }

}
