/*
 * Binds one COPY_FROM_LAYER_WITH_TEMPLATE element: a required layer-mapping reference and input
 * field, an optional default rotation and a RowID, all as attributes. The accessors pass values
 * straight through, except the rotation getter, which fills in a default.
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
@XmlRootElement(name = "COPY_FROM_LAYER_WITH_TEMPLATE")
public class COPY_FROM_LAYER_WITH_TEMPLATE_Config extends
		LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;

	/**
	 * Required in the binding, but setInputfield accepts null and the getter does no check.
	 */
	@XmlAttribute(name = "inputfield", required = true)
	protected String inputfield;

	/**
	 * Boxed, so an absent attribute is stored as null; the getter hides that difference from zero.
	 */
	@XmlAttribute(name = "default_rotation")
	protected Integer default_Rotation;

	/**
	 * Static constant shared by every instance, with no setter, so it never varies per element.
	 */
	@XmlAttribute(name = "lic")
	public final static String LIC = "WebOffice Advanced";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping) {
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}

	public String getInputfield() {
		return inputfield;
	}
	public void setInputfield(String inputfield) {
		this.inputfield = inputfield;
	}

	public int getDefault_Rotation() {
		// A missing attribute reads as 0. For example, no default_rotation gives 0, while
		// default_rotation="90" gives 90.
		if (default_Rotation == null) {
			return 0;
		} else {
			return default_Rotation.intValue();
		}
	}
	public void setDefault_Rotation(Integer default_Rotation) {
		this.default_Rotation = default_Rotation;
	}

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
