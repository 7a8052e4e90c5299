package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapwidget_custom_tools_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MAPWIDGET_CUSTOM_TOOLS_Client extends AGui5Bean {

    /**
     * Only reachable through the lazy getter; JAXB fills the field directly when reading, and
     * repeated TOOL_WEB_INTEGRATION elements keep their document order.
     */
    @XmlElement(name = "TOOL_WEB_INTEGRATION")
    protected List<TOOL_WEB_INTEGRATION_Client> TOOL_WEB_INTEGRATIONS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOOL_WEB_INTEGRATION_Client> getTOOL_WEB_INTEGRATIONS() {
        if (TOOL_WEB_INTEGRATIONS == null) {
            TOOL_WEB_INTEGRATIONS = new ArrayList<TOOL_WEB_INTEGRATION_Client>();
        }
        return this.TOOL_WEB_INTEGRATIONS;
    }

}
