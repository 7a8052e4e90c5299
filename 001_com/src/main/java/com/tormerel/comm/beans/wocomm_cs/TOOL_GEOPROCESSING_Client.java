package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of TOOL_GROUP_GEOPROCESSING's list. Each instance is bound separately, so nothing here
 * keeps id values unique across the group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_geoprocessing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_GEOPROCESSING_Client extends AGui5Bean {

    @XmlAttribute(name = "always_show_gpmessages")
    protected Boolean always_Show_Gpmessages;
    /**
     * Raw text; this bean does not check it against any set of geometry types.
     */
    @XmlAttribute(name = "geometry_type")
    protected String geometry_Type;
    @XmlAttribute(name = "grouped")
    protected Boolean grouped;
    /**
     * Null when absent.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Typed Boolean; null when the attribute is absent, which is distinct from false.
     */
    @XmlAttribute(name = "prio")
    protected Boolean prio;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;
    /**
     * Stored as given; null when absent.
     */
    @XmlAttribute(name = "tool_icon")
    protected String tool_Icon;

    public Boolean getAlways_Show_Gpmessages() {
        return always_Show_Gpmessages;
    }

    public void setAlways_Show_Gpmessages(Boolean value) {
        this.always_Show_Gpmessages = value;
    }

    public String getGeometry_Type() {
        return geometry_Type;
    }

    public void setGeometry_Type(String value) {
        this.geometry_Type = value;
    }

    public Boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(Boolean value) {
        this.grouped = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getPrio() {
        return prio;
    }

    public void setPrio(Boolean value) {
        this.prio = value;
    }

    public Boolean getShow_In_Toolbar() {
        return show_In_Toolbar;
    }

    public void setShow_In_Toolbar(Boolean value) {
        this.show_In_Toolbar = value;
    }

    public String getTool_Icon() {
        return tool_Icon;
    }

    public void setTool_Icon(String value) {
        this.tool_Icon = value;
    }

}
