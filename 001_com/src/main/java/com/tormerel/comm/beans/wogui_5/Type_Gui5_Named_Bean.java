package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Base for the named containers here; Type_Gui5_Qr holds instances of it in named_beans. Every
 * subclass inherits the named_bean_id attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_named_bean", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Named_Bean extends AGui5Bean {

	@XmlAttribute(name = "named_bean_id")
	protected String named_bean_id;

	public String getNamed_Bean_Id() {
		return named_bean_id;
	}

	public void setNamed_Bean_Id(final String value) {
		this.named_bean_id = value;
	}
}
