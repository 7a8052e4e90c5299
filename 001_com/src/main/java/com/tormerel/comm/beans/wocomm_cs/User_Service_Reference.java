package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through its fields, so JAXB reads and writes the fields directly and bypasses these
 * accessors. The XML names come from the annotations, not the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user_service_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class User_Service_Reference extends AGui5Bean {

    /**
     * AUTHENTICATION is the only child element. The other fields are attributes and stay null when
     * the attribute is absent.
     */
    @XmlElement(name = "AUTHENTICATION")
    protected AUTHENTICATION_Client AUTHENTICATION;
    /**
     * The current and previous map service ids are separate attributes, and setting one never
     * changes the other.
     */
    @XmlAttribute(name = "id_mapservice")
    protected String id_Mapservice;
    @XmlAttribute(name = "id_mapservice_previous")
    protected String id_Mapservice_Previous;
    @XmlAttribute(name = "server")
    protected String server;
    @XmlAttribute(name = "service_name")
    protected String service_Name;
    @XmlAttribute(name = "type")
    protected User_Service_List type;

    public AUTHENTICATION_Client getAUTHENTICATION() {
        return AUTHENTICATION;
    }

    public void setAUTHENTICATION(AUTHENTICATION_Client value) {
        this.AUTHENTICATION = value;
    }

    public String getId_Mapservice() {
        return id_Mapservice;
    }

    public void setId_Mapservice(String value) {
        this.id_Mapservice = value;
    }

    public String getId_Mapservice_Previous() {
        return id_Mapservice_Previous;
    }

    public void setId_Mapservice_Previous(String value) {
        this.id_Mapservice_Previous = value;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        this.server = value;
    }

    public String getService_Name() {
        return service_Name;
    }

    public void setService_Name(String value) {
        this.service_Name = value;
    }

    public User_Service_List getType() {
        return type;
    }

    public void setType(User_Service_List value) {
        this.type = value;
    }

}
