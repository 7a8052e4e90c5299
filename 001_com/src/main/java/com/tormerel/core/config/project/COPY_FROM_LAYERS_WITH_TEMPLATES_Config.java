/*
 * Binds the COPY_FROM_LAYERS_WITH_TEMPLATES element, holding its COPY_FROM_LAYER_WITH_TEMPLATE
 * children in a list plus a layer-mapping reference and a RowID attribute. JAXB writes the fields
 * directly, and the child list is reached and edited only through its getter, which never returns
 * null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "copy_FROM_LAYER_WITH_TEMPLATES" })
@XmlRootElement(name = "COPY_FROM_LAYERS_WITH_TEMPLATES")
public class COPY_FROM_LAYERS_WITH_TEMPLATES_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	// One entry per COPY_FROM_LAYER_WITH_TEMPLATE child element. The field name must stay in step
	// with the propOrder entry above.
	@XmlElement(name = "COPY_FROM_LAYER_WITH_TEMPLATE")
	protected List<COPY_FROM_LAYER_WITH_TEMPLATE_Config> copy_FROM_LAYER_WITH_TEMPLATES = new FixedList<COPY_FROM_LAYER_WITH_TEMPLATE_Config>();

	// Converted by AnySimpleTypeAdapter and kept as a plain Object, so its runtime type depends on
	// that adapter.
	@XmlAttribute(name = "ref_layerid_mapping")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public List<COPY_FROM_LAYER_WITH_TEMPLATE_Config> getCOPY_FROM_LAYER_WITH_TEMPLATES() {
		// Rebuilds an empty list if the field was nulled, so callers can add to the result without
		// a null check.
		if (copy_FROM_LAYER_WITH_TEMPLATES == null) {
			copy_FROM_LAYER_WITH_TEMPLATES = new FixedList<COPY_FROM_LAYER_WITH_TEMPLATE_Config>();
		}
		return this.copy_FROM_LAYER_WITH_TEMPLATES;
	}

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
