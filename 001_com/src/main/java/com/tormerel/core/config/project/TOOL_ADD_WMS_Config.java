package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_ADD_WMS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"wms_list"})
@XmlRootElement(name = "TOOL_ADD_WMS")
public class TOOL_ADD_WMS_Config extends Tool_Base_Standard implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "WMS_LIST")
    protected WMS_LIST_Config wms_list;
    // A nullable Boolean, so absent and false stay distinct. isUse_Csw reads absent as false.
    @XmlAttribute(name = "use_csw")
    protected Boolean use_Csw;
    // Optional, with no default. Null when the attribute is absent.
    @XmlAttribute(name = "csw_url")
    protected String csw_Url;
    // Optional, with no default. Null when the attribute is absent.
    @XmlAttribute(name = "csw_action")
    protected String csw_Action;

    public WMS_LIST_Config getWMS_LIST() {
        return wms_list;
    }

    public void setWMS_LIST(WMS_LIST_Config value) {
        this.wms_list = value;
    }

    public boolean isUse_Csw() {
        // An absent use_csw reads as false. Set null to bring back that default.
        if (use_Csw == null) {
            return false;
        } else {
            return use_Csw;
        }
    }

    public void setUse_Csw(Boolean value) {
        this.use_Csw = value;
    }

    public String getCsw_Url() {
        return csw_Url;
    }

    public void setCsw_Url(String value) {
        this.csw_Url = value;
    }

    public String getCsw_Action() {
        return csw_Action;
    }

    public void setCsw_Action(String value) {
        this.csw_Action = value;
    }

}
