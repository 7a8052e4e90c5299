package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;

/**
 * Base of the three nettrace layer elements; XmlSeeAlso pulls the subclasses into the JAXB
 * context.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="nettrace_layer_type")
@XmlSeeAlso(value={NETTRACE_LAYER_RESULT_Config.class,
                   NETTRACE_LAYER_BARRIER_Config.class,
                   NETTRACE_LAYER_START_Config.class})
public class Nettrace_Layer_Type extends LocalizedConfigParameter implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;

	// Bound as anySimpleType through an adapter, so the Java value is an Object whose concrete
	// type depends on AnySimpleTypeAdapter.
	@XmlAttribute(name="ref_layerid_mapping", required=true)
	@XmlJavaTypeAdapter(value=AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Layerid_Mapping;
	
	@XmlAttribute(name="RowID")
	protected Long rowID;

	
	//METHODS
	public Nettrace_Layer_Type() { super(); }


	// Callers must check the runtime type; the value may be null when built in code.
	public Object getRef_Layerid_Mapping() { return ref_Layerid_Mapping; }


	// Stores any Object as given, and marshalling passes it through AnySimpleTypeAdapter. The
	// attribute is marked required, but JAXB uses that for schema generation. Unmarshalling
	// without validation leaves the field null when the attribute is missing.
	public void setRef_Layerid_Mapping(Object ref_layerid_mapping) { ref_Layerid_Mapping = ref_layerid_mapping; }


	// Returns null when the RowID attribute was absent.
	public Long getRowID() {
		return rowID;
	}


	// Passing null drops the RowID attribute when marshalled.
	public void setRowID(Long rowid) {
		this.rowID = rowid;
	}
	
	
	
}
