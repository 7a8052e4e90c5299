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
 * Java class for the SWITCH_DESTINATION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "SWITCH_DESTINATION")
public class SWITCH_DESTINATION_Config extends NamedParameter implements Serializable {

    // Changing this value makes instances serialized with the old one fail to deserialize.
    private static final long serialVersionUID = 44442L;

    // Kept as the raw attribute text; nothing here checks that it is a valid URL. Null when
    // absent.
    @XmlAttribute(name = "baseurl")
    protected String baseurl;
    @XmlAttribute(name = "targetname")
    protected String targetname;
    // targetwindow_name is separate from targetname, and both are optional; neither falls back to
    // the other here.
    @XmlAttribute(name = "targetwindow_name")
    protected String targetwindow_Name;
    @XmlAttribute(name = "dopopup")
    protected Boolean dopopup;
    @XmlAttribute(name = "passcenterandscale")
    protected Boolean passcenterandscale;
    @XmlAttribute(name = "passextent")
    protected Boolean passextent;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String value) {
        this.baseurl = value;
    }

    public String getTargetname() {
        return targetname;
    }

    public void setTargetname(String value) {
        this.targetname = value;
    }

    public String getTargetwindow_Name() {
        return targetwindow_Name;
    }

    public void setTargetwindow_Name(String value) {
        this.targetwindow_Name = value;
    }

    // A missing attribute, or a null set, reads as false, so no popup unless it is configured.
    public boolean isDopopup() {
        if (dopopup == null) {
            return false;
        } else {
            return dopopup;
        }
    }

    public void setDopopup(Boolean value) {
        this.dopopup = value;
    }

    // A missing attribute, or a null set, reads as false.
    public boolean isPasscenterandscale() {
        if (passcenterandscale == null) {
            return false;
        } else {
            return passcenterandscale;
        }
    }

    public void setPasscenterandscale(Boolean value) {
        this.passcenterandscale = value;
    }

    // A missing attribute, or a null set, reads as false. It is independent of passcenterandscale,
    // so both can be true at once.
    public boolean isPassextent() {
        if (passextent == null) {
            return false;
        } else {
            return passextent;
        }
    }

    public void setPassextent(Boolean value) {
        this.passextent = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
