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
@XmlType(name = "tool_group_geoprocessing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_GROUP_GEOPROCESSING_Client extends AGui5Bean {

    /**
     * Plain string; nothing here checks that it matches the id of an entry in the list below.
     */
    @XmlAttribute(name = "ref_tool")
    protected String ref_Tool;
    /**
     * Repeated TOOL_GEOPROCESSING elements collect here in document order, duplicates included.
     * The field is null until getTOOL_GEOPROCESSINGS() is first called.
     */
    @XmlElement(name = "TOOL_GEOPROCESSING")
    protected List<TOOL_GEOPROCESSING_Client> TOOL_GEOPROCESSINGS;

    public String getRef_Tool() {
        return ref_Tool;
    }

    public void setRef_Tool(String value) {
        this.ref_Tool = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOOL_GEOPROCESSING_Client> getTOOL_GEOPROCESSINGS() {
        if (TOOL_GEOPROCESSINGS == null) {
            TOOL_GEOPROCESSINGS = new ArrayList<TOOL_GEOPROCESSING_Client>();
        }
        return this.TOOL_GEOPROCESSINGS;
    }

}
