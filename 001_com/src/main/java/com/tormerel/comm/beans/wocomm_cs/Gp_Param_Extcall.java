package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gp_param_extcall", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Gp_Param_Extcall extends AGui5Bean {

    /**
     * The name and the value are both plain strings. Nothing here checks them against
     * Gp_Param_Type_List, and either is null when absent.
     */
    @XmlAttribute(name = "gp_param_name")
    protected String gp_Param_Name;
    @XmlAttribute(name = "gp_param_value")
    protected String gp_Param_Value;

    public String getGp_Param_Name() {
        return gp_Param_Name;
    }

    public void setGp_Param_Name(String value) {
        this.gp_Param_Name = value;
    }

    public String getGp_Param_Value() {
        return gp_Param_Value;
    }

    public void setGp_Param_Value(String value) {
        this.gp_Param_Value = value;
    }

}
