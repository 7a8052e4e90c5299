package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_snap_profile", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Snap_Profile extends AGui5Bean {

    /**
     * The field spelling mixes case, but the XML attribute is all lower case; the annotation name
     * is what the document uses.
     */
    @XmlAttribute(name = "is_line_snap_enabled")
    protected Boolean is_Line_Snap_Enabled;
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "value")
    protected String value;

    /**
     * Returns null when the attribute is absent.
     */
    public Boolean getIs_Line_Snap_Enabled() {
        return is_Line_Snap_Enabled;
    }

    public void setIs_Line_Snap_Enabled(Boolean value) {
        this.is_Line_Snap_Enabled = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
