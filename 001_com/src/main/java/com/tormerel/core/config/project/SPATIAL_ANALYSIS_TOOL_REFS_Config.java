/*
 * Binds the SPATIAL_ANALYSIS_TOOL_REFS element, a list of references to analysis tools, together
 * with a license constant and an optional RowID. Entries are read and added only through
 * getSPATIAL_ANALYSIS_TOOL_REVES, which returns the live list.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "spatial_ANALYSIS_TOOL_REVES"
})
@XmlRootElement(name = "SPATIAL_ANALYSIS_TOOL_REFS")
public class SPATIAL_ANALYSIS_TOOL_REFS_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Each SPATIAL_ANALYSIS_TOOL_REF child becomes one entry. The list starts empty rather than
    // null.
    @XmlElement(name = "SPATIAL_ANALYSIS_TOOL_REF", required = true)
    protected List<SPATIAL_ANALYSIS_TOOL_REF_Config> spatial_ANALYSIS_TOOL_REVES = new FixedList<SPATIAL_ANALYSIS_TOOL_REF_Config>();

    // Fixed lic attribute value shared by all instances, with no setter.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Recreates an empty list if the field is null, so callers can always add to the result.
    public List<SPATIAL_ANALYSIS_TOOL_REF_Config> getSPATIAL_ANALYSIS_TOOL_REVES() {
        if (spatial_ANALYSIS_TOOL_REVES == null) {
            spatial_ANALYSIS_TOOL_REVES = new FixedList<SPATIAL_ANALYSIS_TOOL_REF_Config>();
        }
        return this.spatial_ANALYSIS_TOOL_REVES;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
