package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the CLEANUP_AGS_SERVICE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "CLEANUP_AGS_SERVICE")
public class CLEANUP_AGS_SERVICE_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    @XmlAttribute(name = "service")
    protected String service;
    // Kept as raw text. Nothing here checks its format.
    @XmlAttribute(name = "cleanup_start_time")
    protected String cleanup_Start_Time;
    @XmlAttribute(name = "cleanup_interval")
    protected Integer cleanup_Interval;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Null when the attribute is absent.
    public String getService() {
        return service;
    }

    public void setService(String value) {
        this.service = value;
    }

    public String getCleanup_Start_Time() {
        return cleanup_Start_Time;
    }

    public void setCleanup_Start_Time(String value) {
        this.cleanup_Start_Time = value;
    }

    // An absent attribute reads as 0, so callers can't tell it from an explicit 0. The field
    // itself stays null and is not written back.
    public int getCleanup_Interval() {
        if (cleanup_Interval == null) {
            return 0;
        } else {
            return cleanup_Interval;
        }
    }

    // Passing null restores the absent state. The getter then reports 0, and JAXB leaves the
    // attribute out when writing.
    public void setCleanup_Interval(Integer value) {
        this.cleanup_Interval = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
