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

/**
 * KEY_EDITING element: refers to an input field rather than a result field, and does not extend
 * Key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_editing_extapp")
@XmlRootElement(name = "KEY_EDITING")
public class KEY_EDITING_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Required by the schema, but typed anySimpleType and converted by AnySimpleTypeAdapter, so
     * the held object's class depends on that adapter rather than on a fixed Java type.
     */
    @XmlAttribute(name = "ref_inputfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Inputfield;
    /**
     * Optional attribute; null when absent.
     */
    @XmlAttribute(name = "parametername")
    protected String          parametername;
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the ref_Inputfield property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Inputfield() {
        return ref_Inputfield;
    }

    /**
     * Sets the value of the ref_Inputfield property.
     * 
     * @param value allowed object is {@link Object }
     * 
     */
    public void setRef_Inputfield(Object value) {
        this.ref_Inputfield = value;
    }

    /**
     * Gets the value of the parametername property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParametername() {
        return parametername;
    }

    /**
     * Sets the value of the parametername property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setParametername(String value) {
        this.parametername = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
