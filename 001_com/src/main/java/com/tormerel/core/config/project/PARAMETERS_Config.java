/*
 * JAXB binding for a PARAMETERS element that wraps a repeated PARAMETER child list and a row id.
 * There is no list setter: JAXB fills the field directly, and callers change the list returned by
 * getPARAMETERS.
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
@XmlType(name = "", propOrder = {"parameters"})
@XmlRootElement(name = "PARAMETERS")
public class PARAMETERS_Config extends LocalizedConfigParameter implements Serializable {

    // Variables
    private static final long serialVersionUID = 44441L;

    // Initialised at construction, so the list is usually non-null before unmarshalling adds
    // entries to it.
    @XmlElement(name = "PARAMETER")
    protected List<PARAMETER_Config> parameters = new FixedList<>();
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Methods


    public List<PARAMETER_Config> getPARAMETERS() {
        // Recreates an empty list if the field has been set to null, then returns the live field
        // rather than a copy, so adding or removing entries changes this object.
        if (parameters == null) {
            parameters = new com.tormerel.core.util.FixedList<PARAMETER_Config>();
        }
        return this.parameters;
    }


    public Long getRowID() {
        return rowID;
    }


    public void setRowID(Long value) {
        this.rowID = value;
    }

}
