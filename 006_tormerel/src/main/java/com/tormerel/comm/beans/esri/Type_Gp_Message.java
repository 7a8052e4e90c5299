/*
 * JAXB binding for one processing message, carrying its category and text as two attributes and no
 * child elements; fields are bound directly, so the accessors only read and write them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_gp_message",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2"
)
public class Type_Gp_Message extends AJAXBBean {
    /**
     * A null value leaves the attribute out when the message is marshalled.
     */
    @XmlAttribute(name = "type")
    protected Enum_Job_Message_Type type;
    @XmlAttribute(name = "description")
    protected String description;

    public Enum_Job_Message_Type getType() {
        return type;
    }

    public void setType(Enum_Job_Message_Type type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
