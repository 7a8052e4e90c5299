/*
 * Binds the CUSTOMTOOL_LEVEL_ADVANCED element by extending Customtool_Simple_Level and adding four
 * attributes: a required layer-mapping reference, an optional custom layer id, a required
 * external-app search field and an optional external-app key. It declares no RowID of its own, and
 * every accessor simply stores or returns its field.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_advanced_level")
@XmlRootElement(name = "CUSTOMTOOL_LEVEL_ADVANCED")
public class CUSTOMTOOL_LEVEL_ADVANCED_Config extends
		Customtool_Simple_Level implements Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;

	@XmlAttribute(name = "custom_layerid")
	protected String custom_Layerid;

	/**
	 * Required for the binding only; the setter accepts null, so code reading it should allow for
	 * a missing value.
	 */
	@XmlAttribute(name = "externappsearchfield", required = true)
	protected String externappsearchfield;

	/**
	 * Optional, so it is null when the attribute is absent.
	 */
	@XmlAttribute(name = "externappkey")
	protected String externappkey;

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping) {
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}

	public String getCustom_Layerid() {
		return custom_Layerid;
	}
	public void setCustom_Layerid(String custom_Layerid) {
		this.custom_Layerid = custom_Layerid;
	}

	public String getExternappsearchfield() {
		return externappsearchfield;
	}
	public void setExternappsearchfield(String externappsearchfield) {
		this.externappsearchfield = externappsearchfield;
	}

	public String getExternappkey() {
		return externappkey;
	}
	public void setExternappkey(String externappkey) {
		this.externappkey = externappkey;
	}
}
