package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_CREATE_RESULT. The result set can come as a Resultset_Json child element, as
 * the resultset_json_raw attribute, or both; this class does not reconcile them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_create_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_CREATE_RESULT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_CREATE_RESULT_Client extends Request {

    /**
     * One Bind_Event element per list entry, in list order. There is no setter, so callers add
     * through getBind_Events.
     */
    @XmlElement(name = "Bind_Event")
    protected List<Bind_Event> bind_Events;
    @XmlElement(name = "Resultset_Json")
    protected Resultset_Json resultset_Json;
    @XmlAttribute(name = "resultset_json_raw")
    protected String resultset_Json_Raw;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Bind_Event> getBind_Events() {
        if (bind_Events == null) {
            bind_Events = new ArrayList<Bind_Event>();
        }
        return this.bind_Events;
    }

    public Resultset_Json getResultset_Json() {
        return resultset_Json;
    }

    public void setResultset_Json(Resultset_Json value) {
        this.resultset_Json = value;
    }

    public String getResultset_Json_Raw() {
        return resultset_Json_Raw;
    }

    public void setResultset_Json_Raw(String value) {
        this.resultset_Json_Raw = value;
    }

}
