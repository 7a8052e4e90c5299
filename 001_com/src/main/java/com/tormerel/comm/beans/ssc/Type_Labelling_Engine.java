package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_labelling_engine", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Labelling_Engine extends AJAXBBean {

	@XmlAttribute(name = "rotate_labels_with_dataframe")
	protected Boolean rotate_labels_with_dataframe;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "uuid")
	protected String uuid;

	/**
	 * May return null when the attribute was absent. The is-prefix on a Boolean wrapper does not
	 * matter here because JAXB binds the field, not the getter.
	 */
	public Boolean isRotate_Labels_With_Dataframe() {
		return rotate_labels_with_dataframe;
	}

	public void setRotate_Labels_With_Dataframe(final Boolean value) {
		this.rotate_labels_with_dataframe = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(final String value) {
		this.uuid = value;
	}
}
