package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * Java class for the AGS_REST_GPSERVICE_PARAMETER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "AGS_REST_GPSERVICE_PARAMETER")
public class AGS_REST_GPSERVICE_PARAMETER_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Null when the attribute is absent; not checked for emptiness here.
    @XmlAttribute(name = "name")
    protected String name;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // Null when the attribute is absent; no default count or range check is applied here.
    @XmlAttribute(name = "geometry_maxcount")
    protected Integer geometry_Maxcount;
    @XmlAttribute(name = "user_changeable")
    protected Boolean user_Changeable;
    // Kept as the raw attribute string; null when absent.
    @XmlAttribute(name = "value")
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

    public Integer getGeometry_Maxcount() {
        return geometry_Maxcount;
    }

    public void setGeometry_Maxcount(final Integer value) {
        this.geometry_Maxcount = value;
    }

    // A missing user_changeable attribute counts as true, so parameters are changeable unless the
    // XML says false.
    public boolean isUser_Changeable() {
        if (user_Changeable == null) {
            return true;
        } else {
            return user_Changeable;
        }
    }

    // Passing null restores the default, so isUser_Changeable returns true again.
    public void setUser_Changeable(final Boolean value) {
        this.user_Changeable = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
