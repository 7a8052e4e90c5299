/*
 * Binds a single COPY_FROM_LAYER element, carrying its required layer-mapping reference and an
 * optional RowID as attributes; it has no child elements.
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
@XmlRootElement(name = "COPY_FROM_LAYER")
public class COPY_FROM_LAYER_Config extends LocalizedConfigParameter
		implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Marked required for the binding, but neither accessor checks it, so callers should allow for
	 * null when the attribute is missing.
	 */
	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	/**
	 * Boxed Long, so an absent RowID stays null rather than becoming zero.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping) {
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
