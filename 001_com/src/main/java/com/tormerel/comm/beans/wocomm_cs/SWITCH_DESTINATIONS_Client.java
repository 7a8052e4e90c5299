package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "switch_destinations_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SWITCH_DESTINATIONS_Client extends AGui5Bean {

    /**
     * The element name SWITCH_DESTINATION_DEVE holds SWITCH_DESTINATION_DEF_Client items. That
     * spelling is the wire name and must stay as written.
     */
    @XmlElement(name = "SWITCH_DESTINATION_DEVE")
    protected List<SWITCH_DESTINATION_DEF_Client> SWITCH_DESTINATION_DEVES;
    /**
     * source_name and sourcewindow_name are separate attributes, and each is null when absent.
     */
    @XmlAttribute(name = "source_name")
    protected String source_Name;
    @XmlAttribute(name = "sourcewindow_name")
    protected String sourcewindow_Name;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<SWITCH_DESTINATION_DEF_Client> getSWITCH_DESTINATION_DEVES() {
        // Lazy creation keeps the getter from returning null when no entries were sent.
        if (SWITCH_DESTINATION_DEVES == null) {
            SWITCH_DESTINATION_DEVES = new ArrayList<SWITCH_DESTINATION_DEF_Client>();
        }
        return this.SWITCH_DESTINATION_DEVES;
    }

    public String getSource_Name() {
        return source_Name;
    }

    public void setSource_Name(String value) {
        this.source_Name = value;
    }

    public String getSourcewindow_Name() {
        return sourcewindow_Name;
    }

    public void setSourcewindow_Name(String value) {
        this.sourcewindow_Name = value;
    }

}
