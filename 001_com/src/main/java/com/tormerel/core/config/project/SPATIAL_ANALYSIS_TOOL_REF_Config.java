/*
 * Binds one SPATIAL_ANALYSIS_TOOL_REF element, which carries only attributes: a required tool
 * reference and an optional RowID.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SPATIAL_ANALYSIS_TOOL_REF")
public class SPATIAL_ANALYSIS_TOOL_REF_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * Holds the reference as Object through AnySimpleTypeAdapter because the schema types it as
     * anySimpleType. Callers must compare or convert it without assuming it is a String or a
     * number.
     */
    @XmlAttribute(name = "ref_tool", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Tool;

    /**
     * Null when the RowID attribute is absent.
     */
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Tool() {
        return ref_Tool;
    }

    public void setRef_Tool(final Object value) {
        this.ref_Tool = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
