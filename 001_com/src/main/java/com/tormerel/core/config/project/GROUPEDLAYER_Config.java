/*
 * Maps the GROUPEDLAYER element as a table-of-contents base layer. It adds optional default and
 * referenced style children, a required layer-mapping reference and a legend flag. JAXB fills the
 * fields directly, and propOrder writes DEFAULT_STYLE before REFERENCED_STYLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "groupedlayer", propOrder = { "default_STYLE", "referenced_STYLE" })
@XmlRootElement(name = "GROUPEDLAYER")
public class GROUPEDLAYER_Config extends Toc_Baselayer implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Null when the DEFAULT_STYLE child is absent; the getter returns it unchanged.
	@XmlElement(name = "DEFAULT_STYLE")
	protected DEFAULT_STYLE_Config default_STYLE;
	@XmlElement(name = "REFERENCED_STYLE")
	protected REFERENCED_STYLE_Config referenced_STYLE;
	// Object-typed, so check its runtime type before use. Although marked required, it is null if
	// nothing set it.
	@XmlAttribute(name = "ref_layerid_mapping", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
	// Left null when the attribute is missing; isLegend_Expanded turns that null into false.
	@XmlAttribute(name = "legend_expanded")
	protected Boolean legend_Expanded;

	public DEFAULT_STYLE_Config getDEFAULT_STYLE() {
		return default_STYLE;
	}

	public void setDEFAULT_STYLE(DEFAULT_STYLE_Config value) {
		this.default_STYLE = value;
	}

	public REFERENCED_STYLE_Config getREFERENCED_STYLE() {
		return referenced_STYLE;
	}

	public void setREFERENCED_STYLE(REFERENCED_STYLE_Config value) {
		this.referenced_STYLE = value;
	}

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}

	public void setRef_Layerid_Mapping(Object value) {
		this.ref_Layerid_Mapping = value;
	}

	// A null-safe read: a missing attribute gives false and legend_expanded="true" gives true, so
	// callers never unbox a null.
	public boolean isLegend_Expanded() {
		if (legend_Expanded == null)
			return false;
		else
			return legend_Expanded;
	}

	// Passing null restores the default, after which isLegend_Expanded reports false.
	public void setLegend_Expanded(Boolean value) {
		this.legend_Expanded = value;
	}

}
