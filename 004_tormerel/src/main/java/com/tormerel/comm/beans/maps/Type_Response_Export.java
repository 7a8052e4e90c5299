package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_export", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
public class Type_Response_Export extends Type_Response_Base {

	@XmlAttribute(name = "width")
	protected Integer width;
	@XmlAttribute(name = "height")
	protected Integer height;
	@XmlAttribute(name = "href")
	protected String href;

	public Integer getWidth() {
		return width;
	}

	public void setWidth(final Integer value) {
		this.width = value;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(final Integer value) {
		this.height = value;
	}

	public String getHref() {
		return href;
	}

	public void setHref(final String value) {
		this.href = value;
	}
}
