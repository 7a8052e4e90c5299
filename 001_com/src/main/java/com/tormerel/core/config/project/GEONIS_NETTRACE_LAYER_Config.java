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
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GEONIS_NETTRACE_LAYER")
public class GEONIS_NETTRACE_LAYER_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;

    /**
     * Optional and untyped; it stays null when absent and otherwise holds what the
     * AnySimpleTypeAdapter produced.
     */
    @XmlAttribute(name = "ref_queryresult")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Queryresult;
    /**
     * Being static final, this is not an instance attribute, so it is neither read from nor
     * changed by the XML.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the refQueryresult property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Queryresult() {
        return ref_Queryresult;
    }

    /**
     * Sets the value of the refQueryresult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Queryresult(Object value) {
        this.ref_Queryresult = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
