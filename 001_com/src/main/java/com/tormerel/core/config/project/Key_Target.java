package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Same shape as Key but a separate type with no subtypes or root element, so it cannot stand in
 * for a Key in key lists.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key_target")
public class Key_Target extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    /**
     * Required by the schema and typed anySimpleType; AnySimpleTypeAdapter decides the runtime
     * class of the stored object.
     */
    @XmlAttribute(name = "ref_resultfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object          ref_Resultfield;
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the ref_Resultfield property.
     * 
     * @return possible object is {@link Object }
     * 
     */
    public Object getRef_Resultfield() {
        return ref_Resultfield;
    }

    /**
     * Sets the value of the ref_Resultfield property.
     * 
     * @param value allowed object is {@link Object }
     * 
     */
    public void setRef_Resultfield(Object value) {
        this.ref_Resultfield = value;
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
