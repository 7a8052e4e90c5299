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
 * Java class for the OBJECT_CACHING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "OBJECT_CACHING")
public class OBJECT_CACHING_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // These three are independent; none falls back on another when missing.
    @XmlAttribute(name = "app_level_cache_timeout")
    protected Integer app_Level_Cache_Timeout;
    @XmlAttribute(name = "project_level_cache_timeout")
    protected Integer project_Level_Cache_Timeout;
    @XmlAttribute(name = "session_level_cache_timeout")
    protected Integer session_Level_Cache_Timeout;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // The boxed field keeps "unset" apart from an explicit value, but the getter hides it: absent
    // reads as 0, the same as app_level_cache_timeout="0". Passing null to the setter returns it
    // to unset.
    public int getApp_Level_Cache_Timeout() {
        if (app_Level_Cache_Timeout == null) {
            return 0;
        } else {
            return app_Level_Cache_Timeout;
        }
    }

    public void setApp_Level_Cache_Timeout(Integer value) {
        this.app_Level_Cache_Timeout = value;
    }

    // Same rule: absent reads as 0; no range check, so negative values pass through.
    public int getProject_Level_Cache_Timeout() {
        if (project_Level_Cache_Timeout == null) {
            return 0;
        } else {
            return project_Level_Cache_Timeout;
        }
    }

    public void setProject_Level_Cache_Timeout(Integer value) {
        this.project_Level_Cache_Timeout = value;
    }

    // Absent reads as 0, indistinguishable here from an explicit 0.
    public int getSession_Level_Cache_Timeout() {
        if (session_Level_Cache_Timeout == null) {
            return 0;
        } else {
            return session_Level_Cache_Timeout;
        }
    }

    public void setSession_Level_Cache_Timeout(Integer value) {
        this.session_Level_Cache_Timeout = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
