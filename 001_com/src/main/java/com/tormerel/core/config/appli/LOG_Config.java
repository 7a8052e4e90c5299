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
 * Java class for the LOG element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "LOG")
public class LOG_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Held as Boolean so absence stays distinct from false in the object, though the getter
    // reports both as false.
    @XmlAttribute(name = "tracking_user")
    protected Boolean tracking_User;
    @XmlAttribute(name = "tracking_object_access")
    protected Boolean tracking_Object_Access;
    // Raw attribute text. No splitting or parsing happens here, so the format is left to callers.
    @XmlAttribute(name = "exclude_users")
    protected String exclude_Users;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns false when tracking_user is absent. Setting null restores that default.
    public boolean isTracking_User() {
        if (tracking_User == null) {
            return false;
        } else {
            return tracking_User;
        }
    }

    public void setTracking_User(Boolean value) {
        this.tracking_User = value;
    }

    // Same default as tracking_user: absent reads as false.
    public boolean isTracking_Object_Access() {
        if (tracking_Object_Access == null) {
            return false;
        } else {
            return tracking_Object_Access;
        }
    }

    public void setTracking_Object_Access(Boolean value) {
        this.tracking_Object_Access = value;
    }

    // Null when exclude_users is absent.
    public String getExclude_Users() {
        return exclude_Users;
    }

    public void setExclude_Users(String value) {
        this.exclude_Users = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
