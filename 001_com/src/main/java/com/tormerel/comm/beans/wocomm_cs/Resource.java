package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean pairs a status with error details. Each field maps to one attribute and is null when
 * that attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Resource extends AGui5Bean {

    /**
     * The allowed_* and can_reload flags are Boolean and null when absent. Decide how null is
     * treated before unboxing.
     */
    @XmlAttribute(name = "allowed_flex")
    protected Boolean allowed_Flex;
    @XmlAttribute(name = "allowed_mapwidget")
    protected Boolean allowed_Mapwidget;
    @XmlAttribute(name = "allowed_mobile")
    protected Boolean allowed_Mobile;
    @XmlAttribute(name = "can_reload")
    protected Boolean can_Reload;
    @XmlAttribute(name = "description")
    protected String description;
    /**
     * The error fields are independent strings with no tie to status. Setting a new status leaves
     * any error values unchanged.
     */
    @XmlAttribute(name = "error_id")
    protected String error_Id;
    @XmlAttribute(name = "error_message")
    protected String error_Message;
    /**
     * error_time and loadtime are raw strings, not parsed dates or durations.
     */
    @XmlAttribute(name = "error_time")
    protected String error_Time;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "loadtime")
    protected String loadtime;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * The status must match a Resource_Status wire value exactly, including case.
     */
    @XmlAttribute(name = "status")
    protected Resource_Status status;

    public Boolean getAllowed_Flex() {
        return allowed_Flex;
    }

    public void setAllowed_Flex(Boolean value) {
        this.allowed_Flex = value;
    }

    public Boolean getAllowed_Mapwidget() {
        return allowed_Mapwidget;
    }

    public void setAllowed_Mapwidget(Boolean value) {
        this.allowed_Mapwidget = value;
    }

    public Boolean getAllowed_Mobile() {
        return allowed_Mobile;
    }

    public void setAllowed_Mobile(Boolean value) {
        this.allowed_Mobile = value;
    }

    public Boolean getCan_Reload() {
        return can_Reload;
    }

    public void setCan_Reload(Boolean value) {
        this.can_Reload = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getError_Id() {
        return error_Id;
    }

    public void setError_Id(String value) {
        this.error_Id = value;
    }

    public String getError_Message() {
        return error_Message;
    }

    public void setError_Message(String value) {
        this.error_Message = value;
    }

    public String getError_Time() {
        return error_Time;
    }

    public void setError_Time(String value) {
        this.error_Time = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getLoadtime() {
        return loadtime;
    }

    public void setLoadtime(String value) {
        this.loadtime = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Resource_Status getStatus() {
        return status;
    }

    public void setStatus(Resource_Status value) {
        this.status = value;
    }

}
