package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_customtool_identify_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CUSTOMTOOL_IDENTIFY", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CUSTOMTOOL_IDENTIFY_Client extends Request {

    /**
     * The field has the same name as its type. In expressions, GEOMETRY means the field, so static
     * members of the class need the full package name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    /**
     * Null when the id_tool attribute is absent.
     */
    @XmlAttribute(name = "id_tool")
    protected String id_Tool;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

}
