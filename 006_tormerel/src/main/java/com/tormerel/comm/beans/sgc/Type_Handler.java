package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_handler", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc",
		propOrder = {"class_path"})
public class Type_Handler extends AJAXBBean {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "description")
	protected String description;
	// Free text; no format or ordering of versions is checked here.
	@XmlAttribute(name = "version")
	protected String version;
	// The class name as text; nothing here loads or checks it.
	@XmlAttribute(name = "clazz")
	protected String clazz;
	// The only element, hence the only entry in propOrder; the other fields are attributes.
	@XmlElement(name = "class_path", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
	protected Type_Class_Path class_path;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(final String value) {
		this.version = value;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(final String value) {
		this.clazz = value;
	}

	public Type_Class_Path getClass_Path() {
		return class_path;
	}

	public void setClass_Path(final Type_Class_Path value) {
		this.class_path = value;
	}
}
