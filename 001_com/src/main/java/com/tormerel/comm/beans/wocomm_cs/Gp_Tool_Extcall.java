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
@XmlType(name = "gp_tool_extcall", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Gp_Tool_Extcall extends AGui5Bean {

    /**
     * Parameters keep document order, and each entry becomes one GP_PARAM_EXTCALL element. There
     * is no setter, so callers add to or clear the list returned by the getter.
     */
    @XmlElement(name = "GP_PARAM_EXTCALL")
    protected List<Gp_Param_Extcall> GP_PARAM_EXTCALLS;
    /**
     * gp_tool and gp_tool_postfix are separate attributes, and nothing in this class joins them.
     */
    @XmlAttribute(name = "gp_tool")
    protected String gp_Tool;
    @XmlAttribute(name = "gp_tool_postfix")
    protected String gp_Tool_Postfix;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Gp_Param_Extcall> getGP_PARAM_EXTCALLS() {
        if (GP_PARAM_EXTCALLS == null) {
            GP_PARAM_EXTCALLS = new ArrayList<Gp_Param_Extcall>();
        }
        return this.GP_PARAM_EXTCALLS;
    }

    public String getGp_Tool() {
        return gp_Tool;
    }

    public void setGp_Tool(String value) {
        this.gp_Tool = value;
    }

    public String getGp_Tool_Postfix() {
        return gp_Tool_Postfix;
    }

    public void setGp_Tool_Postfix(String value) {
        this.gp_Tool_Postfix = value;
    }

}
