package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the MAPSERVICE_PROPERTIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
public class Mapservice_Properties extends LocalizedConfigParameter implements Serializable {

    // No @XmlRootElement, unlike the element classes beside it. Access is by field, so marshalling
    // writes the raw fields: an unset timeout or image format stays absent in the XML even though
    // the getters report a default.
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "imageformat")
    protected String imageformat;
    @XmlAttribute(name = "is_alive_required")
    protected Boolean is_Alive_Required;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // An unset timeout reads as 20000 ms, the timeout of a service without settings of its own (a user's WMS).
    public Integer getTimeout() {
        // Only null is replaced. An explicit 0 or negative timeout is returned unchanged.
        if (timeout == null) {
            return 20000;
        } else {
            return timeout;
        }
    }

    // Passing null brings back the default read of 20000.
    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    // An unset image format reads as png, the format of a service without settings of its own (a user's ArcGIS REST service).
    public String getImageformat() {
        // Only null is replaced. Any string the attribute holds is returned as it is, with no
        // check that it names a known format.
        if (imageformat == null) {
            return "png";
        } else {
            return imageformat;
        }
    }

    public void setImageformat(String value) {
        this.imageformat = value;
    }

    // Absent and false both read as false.
    public boolean isIs_Alive_Required() {
        if (is_Alive_Required == null) {
            return false;
        } else {
            return is_Alive_Required;
        }
    }

    public void setIs_Alive_Required(Boolean value) {
        this.is_Alive_Required = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
