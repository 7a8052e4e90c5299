package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_SAVE_STATE. It extends Request_Basic_Map rather than Request, so its inherited
 * content differs from most sibling requests.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_save_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_SAVE_STATE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_SAVE_STATE_Client extends Request_Basic_Map {

    /**
     * CENTERPOINT_SCALE and MARKUP are child elements, while the ids and the alias are attributes.
     * Each null value is left out of the output, and nothing here requires any of them to be set.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    @XmlAttribute(name = "id_state_resolve")
    protected String id_State_Resolve;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "state_alias")
    protected String state_Alias;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public String getId_State_Resolve() {
        return id_State_Resolve;
    }

    public void setId_State_Resolve(String value) {
        this.id_State_Resolve = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getState_Alias() {
        return state_Alias;
    }

    public void setState_Alias(String value) {
        this.state_Alias = value;
    }

}
