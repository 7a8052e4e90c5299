/*
 * Binds the COPY_FROM_LAYERS XML element through JAXB field access. The unmarshaller fills the
 * COPY_FROM_LAYER child list and the attributes straight into the fields, and callers read them
 * through the accessors. The child list has no setter, so callers edit it in place through its
 * getter.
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
@XmlType(name = "", propOrder = { "copy_FROM_LAYERS" })
@XmlRootElement(name = "COPY_FROM_LAYERS")
public class COPY_FROM_LAYERS_Config extends LocalizedConfigParameter implements Serializable {

	// Fixed Java serialization version id; changing it makes instances serialized earlier fail to
	// deserialize.
	private static final long serialVersionUID = 44441L;

	// Each COPY_FROM_LAYER child becomes one entry, in document order. This field name must match
	// the propOrder entry above, so renaming one means renaming both.
	@XmlElement(name = "COPY_FROM_LAYER")
	protected List<COPY_FROM_LAYER_Config> copy_FROM_LAYERS = new FixedList<COPY_FROM_LAYER_Config>();

	@XmlAttribute(name = "ref_layerid_mapping")
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;

	@XmlAttribute(name = "enable_upload_copyfrom")
	protected Boolean enable_Upload_Copyfrom;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public List<COPY_FROM_LAYER_Config> getCOPY_FROM_LAYERS() {
		// Recreates the list if the field was set to null, so callers never get null and always
		// work on the list this object holds.
		if (copy_FROM_LAYERS == null) {
			copy_FROM_LAYERS = new FixedList<COPY_FROM_LAYER_Config>();
		}
		return this.copy_FROM_LAYERS;
	}

	public Object getRef_Layerid_Mapping() {
		return ref_Layerid_Mapping;
	}
	public void setRef_Layerid_Mapping(Object ref_Layerid_Mapping) {
		this.ref_Layerid_Mapping = ref_Layerid_Mapping;
	}

	public boolean isEnable_Upload_Copyfrom() {
		// An absent attribute leaves the field null, which reads as false, so callers cannot tell
		// an absent attribute from an explicit false.
		if (enable_Upload_Copyfrom == null) {
			return false;
		} else {
			return enable_Upload_Copyfrom.booleanValue();
		}
	}
	public void setEnable_Upload_Copyfrom(Boolean enable_Upload_Copyfrom) {
		this.enable_Upload_Copyfrom = enable_Upload_Copyfrom;
	}

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
