package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the MEETINGPTSYM element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "MEETINGPTSYM")
public class MEETINGPTSYM_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // A plain string with no check here; null when the attribute is absent.
    @XmlAttribute(name = "meetingptsymimage")
    protected String meetingptsymimage;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    // Pixel offsets are BigInteger, so any integer is accepted, negatives included, with no bound
    // here. They are null when absent and no zero default applies, so callers must handle null
    // before doing arithmetic.
    @XmlAttribute(name = "mp_offset_x_px")
    protected BigInteger mp_Offset_X_Px;
    @XmlAttribute(name = "mp_offset_y_px")
    protected BigInteger mp_Offset_Y_Px;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getMeetingptsymimage() {
        return meetingptsymimage;
    }

    public void setMeetingptsymimage(String value) {
        this.meetingptsymimage = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public BigInteger getMp_Offset_X_Px() {
        return mp_Offset_X_Px;
    }

    public void setMp_Offset_X_Px(BigInteger value) {
        this.mp_Offset_X_Px = value;
    }

    // Independent of the x offset; either may be set without the other.
    public BigInteger getMp_Offset_Y_Px() {
        return mp_Offset_Y_Px;
    }

    public void setMp_Offset_Y_Px(BigInteger value) {
        this.mp_Offset_Y_Px = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
