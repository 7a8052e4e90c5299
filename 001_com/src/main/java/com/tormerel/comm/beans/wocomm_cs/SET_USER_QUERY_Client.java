package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_user_query_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_USER_QUERY", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_USER_QUERY_Client extends Request {

    /**
     * All Boolean and Long attributes here are boxed. Each is null when absent and left out on
     * output.
     */
    @XmlAttribute(name = "force_save")
    protected Boolean force_Save;
    @XmlAttribute(name = "grid")
    protected String grid;
    @XmlAttribute(name = "query_id")
    protected String query_Id;
    @XmlAttribute(name = "set_user_query_current_extent")
    protected Boolean set_User_Query_Current_Extent;
    @XmlAttribute(name = "set_user_query_current_extent_available")
    protected Boolean set_User_Query_Current_Extent_Available;
    /**
     * user_query_id is a Long while query_id is a String. They are separate attributes with
     * separate accessors.
     */
    @XmlAttribute(name = "user_query_id")
    protected Long user_Query_Id;
    @XmlAttribute(name = "user_query_name")
    protected String user_Query_Name;

    public Boolean isForce_Save() {
        return force_Save;
    }

    public void setForce_Save(Boolean value) {
        this.force_Save = value;
    }

    public String getGrid() {
        return grid;
    }

    public void setGrid(String value) {
        this.grid = value;
    }

    public String getQuery_Id() {
        return query_Id;
    }

    public void setQuery_Id(String value) {
        this.query_Id = value;
    }

    /**
     * Because this returns Boolean rather than boolean, java.beans introspection does not treat
     * the isX method as a getter. JAXB binds the field and is unaffected.
     */
    public Boolean isSet_User_Query_Current_Extent() {
        return set_User_Query_Current_Extent;
    }

    public void setSet_User_Query_Current_Extent(Boolean value) {
        this.set_User_Query_Current_Extent = value;
    }

    public Boolean isSet_User_Query_Current_Extent_Available() {
        return set_User_Query_Current_Extent_Available;
    }

    public void setSet_User_Query_Current_Extent_Available(Boolean value) {
        this.set_User_Query_Current_Extent_Available = value;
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
