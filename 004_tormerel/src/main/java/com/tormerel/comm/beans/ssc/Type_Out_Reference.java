package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A single optional href attribute. The getter returns null when it is absent, and nothing here
 * checks its form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_out_reference", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Out_Reference extends AJAXBBean {

	@XmlAttribute(name = "href")
	protected String href;

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}
}
