/*
 * Binds a CUSTOMTOOL_IDENTIFY_QUERYRESULT element under the named XML type
 * customtool_identify_queryresult. It carries a required query-result reference and a RowID as
 * attributes, with plain pass-through accessors.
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
@XmlType(name = "customtool_identify_queryresult")
@XmlRootElement(name = "CUSTOMTOOL_IDENTIFY_QUERYRESULT")
public class CUSTOMTOOL_IDENTIFY_QUERYRESULT_Config extends
		LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Kept as Object after conversion by AnySimpleTypeAdapter. It is required in the binding, but
	 * nothing here rejects null.
	 */
	@XmlAttribute(name = "ref_queryresult", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Queryresult;

	/**
	 * Boxed Long, so it is null until it is set or read from a RowID attribute.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	public Object getRef_Queryresult() {
		return ref_Queryresult;
	}
	public void setRef_Queryresult(Object ref_Queryresult) {
		this.ref_Queryresult = ref_Queryresult;
	}

	public Long getRowID() {
		return rowID;
	}
	public void setRowID(Long value) {
		this.rowID = value;
	}
}
