/*
 * Binds the STATIC_THEMATIC_MAPPING element, a list of analysis styles together with a license
 * constant and an optional RowID. Styles are added to and read from the live list returned by
 * getANALYSIS_STYLES. There is no setter to swap the list for another one.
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
    "analysis_STYLES"
})
@XmlRootElement(name = "STATIC_THEMATIC_MAPPING")
public class STATIC_THEMATIC_MAPPING_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Marked required, so valid XML has at least one ANALYSIS_STYLE. The Java side still starts
    // with an empty list.
    @XmlElement(name = "ANALYSIS_STYLE", required = true)
    protected List<ANALYSIS_STYLE_Config> analysis_STYLES = new FixedList<ANALYSIS_STYLE_Config>();

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Never returns null, because a null field is first replaced by a new, empty list.
    public List<ANALYSIS_STYLE_Config> getANALYSIS_STYLES() {
        if (analysis_STYLES == null) {
            analysis_STYLES = new FixedList<ANALYSIS_STYLE_Config>();
        }
        return this.analysis_STYLES;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
