/*
 * Maps the NETTRACE_LAYER_RESULT XML element to fields through JAXB. It carries a required
 * layer-id mapping reference and an optional RowID attribute. The class has the same shape as the
 * barrier and start layer configs, so a change to one usually needs matching changes in the
 * others.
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

/**
 * <p>Java class for NETTRACE_LAYER_RESULT_Config	complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement (name = "NETTRACE_LAYER_RESULT")
public class NETTRACE_LAYER_RESULT_Config extends LocalizedConfigParameter implements Serializable
{
	private static final long serialVersionUID = 44441L;

    // Typed as Object and converted by AnySimpleTypeAdapter. Unmarshalling without schema
    // validation does not enforce required, so this can still be null.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
    // Null when absent, and JAXB omits the attribute when marshalling a null value.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
	 * @return the ref_Layerid_Mapping
	 */
	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}

	/**
	 * @param ref_Layerid_Mapping the ref_Layerid_Mapping to set
	 */
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping) {
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}

	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}
