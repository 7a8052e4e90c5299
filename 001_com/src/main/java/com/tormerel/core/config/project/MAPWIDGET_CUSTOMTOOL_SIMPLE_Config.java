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
 * Java class for the MAPWIDGET_CUSTOMTOOL_SIMPLE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "MAPWIDGET_CUSTOMTOOL_SIMPLE")
public class MAPWIDGET_CUSTOMTOOL_SIMPLE_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Null when tool_mode is absent; unlike use_click_icon, it gets no default in the getter.
    @XmlAttribute(name = "tool_mode")
    protected Custom_Tool_Mode_List tool_Mode;
    // Stored as Boolean, so the field keeps an absent attribute apart from an explicit false.
    @XmlAttribute(name = "use_click_icon")
    protected Boolean use_Click_Icon;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Custom_Tool_Mode_List getTool_Mode() {
        return tool_Mode;
    }

    public void setTool_Mode(Custom_Tool_Mode_List value) {
        this.tool_Mode = value;
    }

    // A missing use_click_icon reads as false; setting null restores that, and the attribute is
    // then left out when marshalled.
    public boolean isUse_Click_Icon() {
        if (use_Click_Icon == null) {
            return false;
        } else {
            return use_Click_Icon;
        }
    }

    public void setUse_Click_Icon(Boolean value) {
        this.use_Click_Icon = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
