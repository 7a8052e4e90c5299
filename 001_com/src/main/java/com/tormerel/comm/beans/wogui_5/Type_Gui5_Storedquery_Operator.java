package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery_operator", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Storedquery_Operator extends AGui5Bean {

	/**
	 * Null when the attribute is absent. Callers must tell that apart from false before unboxing.
	 */
	@XmlAttribute(name = "is_negate")
	protected Boolean is_negate;
	/**
	 * Free text. No set of allowed values is enforced here.
	 */
	@XmlAttribute(name = "type")
	protected String type;

	public Boolean isIs_Negate() {
		return is_negate;
	}

	public void setIs_Negate(final Boolean value) {
		this.is_negate = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}
}
