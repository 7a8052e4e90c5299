/*
 * Maps the OBJECT_ASSIGNMENT XML element through field-level JAXB binding. It holds two attributes
 * the schema requires, a search-field reference and a target field name, plus an optional RowID.
 * LIC is a class constant rather than per-instance state, so no setter or unmarshalling can change
 * it.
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
 * <p>Java class for OBJECT_ASSIGNMENT_Config	complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement (name = "OBJECT_ASSIGNMENT")
public class OBJECT_ASSIGNMENT_Config extends LocalizedConfigParameter implements Serializable
{
	private static final long serialVersionUID = 44441L;

    // Stored as Object through AnySimpleTypeAdapter, so its concrete type depends on that adapter.
    // Check it before casting.
    @XmlAttribute(name = "ref_searchfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
	protected Object ref_Searchfield;
    
    // A plain String, unlike ref_Searchfield. The required flag is not enforced unless validation
    // is used, so this can still be null.
    @XmlAttribute(name = "target_fc_field", required = true)
    protected String target_Fc_Field;
    // static final, so every instance shares this one value and nothing can reassign it.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    // A wrapper type, so an absent RowID reads as null.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
	 * @return the ref_Searchfield
	 */
	public Object getRef_Searchfield() {
		return ref_Searchfield;
	}

	/**
	 * @param ref_Searchfield the ref_Searchfield to set
	 */
	public void setRef_Searchfield(Object ref_Searchfield) {
		this.ref_Searchfield = ref_Searchfield;
	}

	/**
	 * @return the target_Fc_Field
	 */
	public String getTarget_Fc_Field() {
		return target_Fc_Field;
	}

	/**
	 * @param string the target_Fc_Field to set
	 */
	public void setTarget_Fc_Field(String string) {
		this.target_Fc_Field = string;
	}
	
	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}
