package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three attributes are optional, and a missing one stays null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "user_query_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class USER_QUERY_Client extends AGui5Bean {

    @XmlAttribute(name = "error")
    protected String error;
    /**
     * Long, not long, so an absent id is null rather than zero. Unboxing it without a check
     * throws.
     */
    @XmlAttribute(name = "user_query_id")
    protected Long user_Query_Id;
    @XmlAttribute(name = "user_query_name")
    protected String user_Query_Name;

    public String getError() {
        return error;
    }

    public void setError(String value) {
        this.error = value;
    }

    public Long getUser_Query_Id() {
        return user_Query_Id;
    }

    public void setUser_Query_Id(Long value) {
        this.user_Query_Id = value;
    }

    public String getUser_Query_Name() {
        return user_Query_Name;
    }

    public void setUser_Query_Name(String value) {
        this.user_Query_Name = value;
    }

}
