package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_extcall_results", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "Get_Extcall_Results", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Get_Extcall_Results extends Request_Image {

    /**
     * This is a wrapper Double, null when the attribute is missing. Unboxing it without a check
     * throws NullPointerException.
     */
    @XmlAttribute(name = "bufferdistance")
    protected Double bufferdistance;
    /**
     * Each list entry is written as its own repeated element with the singular name, with no
     * wrapper. For example, two entries give two FILTER_EXTCALL elements. The lists have no
     * setters, so callers change their contents through the live list.
     */
    @XmlElement(name = "FILTER_EXTCALL")
    protected List<Filter_Extcall> FILTER_EXTCALLS;
    /**
     * The field shares its name with the type GEOMETRY. In expressions here the name means the
     * field, so static members of the type need a qualified name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlElement(name = "GP_TOOL_EXTCALL")
    protected List<Gp_Tool_Extcall> GP_TOOL_EXTCALLS;
    @XmlElement(name = "QUERY_EXTCALL")
    protected List<Query_Extcall> QUERY_EXTCALLS;
    @XmlAttribute(name = "selection_type")
    protected Selection_Type_List selection_Type;
    @XmlAttribute(name = "separator")
    protected String separator;

    public Double getBufferdistance() {
        return bufferdistance;
    }

    public void setBufferdistance(Double value) {
        this.bufferdistance = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Filter_Extcall> getFILTER_EXTCALLS() {
        if (FILTER_EXTCALLS == null) {
            FILTER_EXTCALLS = new ArrayList<Filter_Extcall>();
        }
        return this.FILTER_EXTCALLS;
    }

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Gp_Tool_Extcall> getGP_TOOL_EXTCALLS() {
        if (GP_TOOL_EXTCALLS == null) {
            GP_TOOL_EXTCALLS = new ArrayList<Gp_Tool_Extcall>();
        }
        return this.GP_TOOL_EXTCALLS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Query_Extcall> getQUERY_EXTCALLS() {
        if (QUERY_EXTCALLS == null) {
            QUERY_EXTCALLS = new ArrayList<Query_Extcall>();
        }
        return this.QUERY_EXTCALLS;
    }

    public Selection_Type_List getSelection_Type() {
        return selection_Type;
    }

    public void setSelection_Type(Selection_Type_List value) {
        this.selection_Type = value;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String value) {
        this.separator = value;
    }

}
