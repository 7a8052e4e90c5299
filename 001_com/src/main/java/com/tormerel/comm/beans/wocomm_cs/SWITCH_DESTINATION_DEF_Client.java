package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Nested-only type; each item of the SWITCH_DESTINATION_DEVE list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "switch_destination_def_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SWITCH_DESTINATION_DEF_Client extends AGui5Bean {

    /**
     * Null when dopopup is absent, and unboxing it then throws NullPointerException.
     */
    @XmlAttribute(name = "dopopup")
    protected Boolean dopopup;
    @XmlAttribute(name = "id_switch_destination")
    protected String id_Switch_Destination;
    @XmlAttribute(name = "name_switch_destination")
    protected String name_Switch_Destination;
    @XmlAttribute(name = "targetwindow_name")
    protected String targetwindow_Name;

    /**
     * Named getDopopup rather than isDopopup. With a Boolean return type, java.beans recognises
     * only the get form, so bean tools see this property.
     */
    public Boolean getDopopup() {
        return dopopup;
    }

    public void setDopopup(Boolean value) {
        this.dopopup = value;
    }

    public String getId_Switch_Destination() {
        return id_Switch_Destination;
    }

    public void setId_Switch_Destination(String value) {
        this.id_Switch_Destination = value;
    }

    public String getName_Switch_Destination() {
        return name_Switch_Destination;
    }

    public void setName_Switch_Destination(String value) {
        this.name_Switch_Destination = value;
    }

    public String getTargetwindow_Name() {
        return targetwindow_Name;
    }

    public void setTargetwindow_Name(String value) {
        this.targetwindow_Name = value;
    }

}
