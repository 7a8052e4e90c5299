package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_result_header", namespace = "http://www.tormerel.com/schemas/wogui_5",
		propOrder = {"fields"})
public class Type_Gui5_Result_Header extends AGui5Bean {

	// Entries are typed as Object, so readers must check each entry's class before casting.
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/wogui_5")
	protected List<Object> fields;
	// BigInteger allows values beyond long, and intValue() on it truncates silently. Nothing here
	// ties count to the size of fields.
	@XmlAttribute(name = "count")
	protected BigInteger count;
	@XmlAttribute(name = "integrator_query")
	protected String integrator_query;

	public List<Object> getFields() {
		if (fields == null) {
			fields = new ArrayList<Object>();
		}
		return fields;
	}

	public BigInteger getCount() {
		return count;
	}

	public void setCount(final BigInteger value) {
		this.count = value;
	}

	// The accessor name differs from the field, which does not matter, because binding goes
	// through the field.
	public String getIntegrator_Query() {
		return integrator_query;
	}

	public void setIntegrator_Query(final String value) {
		this.integrator_query = value;
	}
}
