/*
 * Binds the NETTRACE_LAYER_BARRIER XML element through JAXB to an object with two attributes: a
 * required layer-id mapping reference and an optional row id. Because access is by field, JAXB
 * reads and writes the fields directly, and the getters and setters serve only application code.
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
 * <p>Java class for NETTRACE_LAYER_BARRIER_Config	complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement (name = "NETTRACE_LAYER_BARRIER")
public class NETTRACE_LAYER_BARRIER_Config extends LocalizedConfigParameter implements Serializable
{
	// This value is shared with the other config classes here. Changing it makes previously
	// serialized instances fail to deserialize.
	private static final long serialVersionUID = 44441L;

    // The schema marks this attribute as required, but the field is a plain Object filled through
    // AnySimpleTypeAdapter, so callers must check its runtime type before casting.
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
    // A Long wrapper, so it stays null when the attribute is absent.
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
