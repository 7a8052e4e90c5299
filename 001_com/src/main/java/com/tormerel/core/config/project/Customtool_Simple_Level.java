package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the CUSTOMTOOL_LEVEL_SIMPLE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "CUSTOMTOOL_LEVEL_SIMPLE")
public class Customtool_Simple_Level extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * The XML text must match a Custom_Tool_Mode_List value exactly, for example "CLICK POINT".
     */
    @XmlAttribute(name = "tool_mode")
    protected Custom_Tool_Mode_List tool_Mode;
    @XmlAttribute(name = "use_click_icon")
    protected Boolean use_Click_Icon;
    // No list of child elements here: the level has none of its own, and its identify level
    // (CUSTOMTOOL_LEVEL_IDENTIFY_Config) binds its query results in a field of its own, which a
    // list of every configuration element here would take first.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Custom_Tool_Mode_List getTool_Mode() {
        return tool_Mode;
    }

    public void setTool_Mode(Custom_Tool_Mode_List value) {
        this.tool_Mode = value;
    }

    /**
     * This returns false when use_click_icon is absent, so callers cannot tell absent from false.
     * The field itself stays null, and the attribute is left out when written back.
     */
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

    /**
     * This is null when RowID is absent.
     */
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
