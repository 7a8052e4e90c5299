/*
 * Holds the JAXB-mapped TOPOLOGY_ASSIGNMENT_FIELD element, which TOPOLOGY_ASSIGNMENT_LAYER_Config
 * keeps in its list of field assignments. It pairs a source field name with an untyped reference
 * to an input field. No getter applies a fallback, so any attribute missing from the XML reads
 * back as null.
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
@XmlRootElement(name = "TOPOLOGY_ASSIGNMENT_FIELD")
public class TOPOLOGY_ASSIGNMENT_FIELD_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    /**
     * Plain string taken from the sourcefield attribute; nothing checks it, so it may be null or
     * empty.
     */
    @XmlAttribute(name = "sourcefield")
    protected String sourcefield;

    /**
     * Reference converted by AnySimpleTypeAdapter; callers get an Object whose type depends on
     * that adapter.
     */
    @XmlAttribute(name = "ref_inputfield")
    @XmlJavaTypeAdapter(value = AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Inputfield;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getSourcefield()
    {
        return sourcefield;
    }

    public void setSourcefield(String sourcefield)
    {
        this.sourcefield = sourcefield;
    }

    public Object getRef_Inputfield()
    {
        return ref_Inputfield;
    }

    public void setRef_Inputfield(Object ref_Inputfield)
    {
        this.ref_Inputfield = ref_Inputfield;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }

}
