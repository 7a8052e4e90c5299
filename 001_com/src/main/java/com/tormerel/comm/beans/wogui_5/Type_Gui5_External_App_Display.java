package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for the iframe and popup display subtypes, which add their own attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_external_app_display", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_External_App_Display extends AGui5Bean {

    /**
     * BigInteger has no size limit, and null means the attribute was absent. Converting with
     * intValue() silently drops the high bits of large values.
     */
    @XmlAttribute(name = "height")
    protected BigInteger height;
    @XmlAttribute(name = "target")
    protected String target;
    @XmlAttribute(name = "width")
    protected BigInteger width;

    public BigInteger getHeight() {
        return height;
    }

    public void setHeight(BigInteger value) {
        this.height = value;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String value) {
        this.target = value;
    }

    public BigInteger getWidth() {
        return width;
    }

    public void setWidth(BigInteger value) {
        this.width = value;
    }
}
