package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_copyfromtemplate_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_COPYFROMTEMPLATE_FEATURE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_COPYFROMTEMPLATE_FEATURE_Client extends Edit_Request {

    /**
     * The field and its type are both named GEOMETRY. Java resolves the name by context: as a type
     * in declarations and as this field in expressions.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * PARAMETER children are kept in document order, and repeated ones are not merged. With no
     * PARAMETER children the field stays null until the getter runs.
     */
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Client> PARAMETERS;

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PARAMETER_Client> getPARAMETERS() {
        if (PARAMETERS == null) {
            PARAMETERS = new ArrayList<PARAMETER_Client>();
        }
        return this.PARAMETERS;
    }

}
