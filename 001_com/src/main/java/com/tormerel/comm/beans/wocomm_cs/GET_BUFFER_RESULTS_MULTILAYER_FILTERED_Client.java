package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_BUFFER_RESULTS_MULTILAYER_FILTERED. It shares bufferdistance, SELECTION,
 * show_buffer and spatial_rel with GET_BUFFER_RESULTS_Client, but is not a subclass of it and has
 * no JSON_RETURNKEY list. Every member except SELECTION is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_buffer_results_multilayer_filtered_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_BUFFER_RESULTS_MULTILAYER_FILTERED", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client extends Request {

    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;
    @XmlAttribute(name = "client_id")
    protected String client_Id;
    /**
     * Held as one string; this class does not split or parse it.
     */
    @XmlAttribute(name = "doc_service_request_filter_maingroups")
    protected String doc_Service_Request_Filter_Maingroups;
    @XmlAttribute(name = "doc_service_request_url")
    protected String doc_Service_Request_Url;
    /**
     * Long rather than Integer, so values above 2147483647 fit. Null when the attribute is absent.
     */
    @XmlAttribute(name = "result_count")
    protected Long result_Count;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "show_buffer")
    protected Boolean show_Buffer;
    @XmlAttribute(name = "spatial_rel")
    protected Spatial_Rel_List spatial_Rel;
    /**
     * user and user_Group are plain attributes, each null when absent.
     */
    @XmlAttribute(name = "user")
    protected String user;
    @XmlAttribute(name = "user_group")
    protected String user_Group;

    public Double getBufferdistance() {
        return bufferdistance;
    }

    public void setBufferdistance(Double value) {
        this.bufferdistance = value;
    }

    public String getClient_Id() {
        return client_Id;
    }

    public void setClient_Id(String value) {
        this.client_Id = value;
    }

    public String getDoc_Service_Request_Filter_Maingroups() {
        return doc_Service_Request_Filter_Maingroups;
    }

    public void setDoc_Service_Request_Filter_Maingroups(String value) {
        this.doc_Service_Request_Filter_Maingroups = value;
    }

    public String getDoc_Service_Request_Url() {
        return doc_Service_Request_Url;
    }

    public void setDoc_Service_Request_Url(String value) {
        this.doc_Service_Request_Url = value;
    }

    public Long getResult_Count() {
        return result_Count;
    }

    public void setResult_Count(Long value) {
        this.result_Count = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public Boolean isShow_Buffer() {
        return show_Buffer;
    }

    public void setShow_Buffer(Boolean value) {
        this.show_Buffer = value;
    }

    public Spatial_Rel_List getSpatial_Rel() {
        return spatial_Rel;
    }

    public void setSpatial_Rel(Spatial_Rel_List value) {
        this.spatial_Rel = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getUser_Group() {
        return user_Group;
    }

    public void setUser_Group(String value) {
        this.user_Group = value;
    }

}
