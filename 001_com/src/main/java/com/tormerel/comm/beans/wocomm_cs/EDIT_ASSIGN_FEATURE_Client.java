package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A root element with four string attributes: a source layer and object id, and a target pair.
 * None of them is checked here, so any may be null or equal to the other pair.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_assign_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_ASSIGN_FEATURE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_ASSIGN_FEATURE_Client extends Edit_Request {

    @XmlAttribute(name = "source_layerid")
    protected String source_Layerid;
    @XmlAttribute(name = "source_objectid")
    protected String source_Objectid;
    @XmlAttribute(name = "target_layerid")
    protected String target_Layerid;
    @XmlAttribute(name = "target_objectid")
    protected String target_Objectid;

    public String getSource_Layerid() {
        return source_Layerid;
    }

    public void setSource_Layerid(String value) {
        this.source_Layerid = value;
    }

    public String getSource_Objectid() {
        return source_Objectid;
    }

    public void setSource_Objectid(String value) {
        this.source_Objectid = value;
    }

    public String getTarget_Layerid() {
        return target_Layerid;
    }

    public void setTarget_Layerid(String value) {
        this.target_Layerid = value;
    }

    public String getTarget_Objectid() {
        return target_Objectid;
    }

    public void setTarget_Objectid(String value) {
        this.target_Objectid = value;
    }

}
