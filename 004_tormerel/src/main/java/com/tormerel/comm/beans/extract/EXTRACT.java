package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result of an export of the WO_EXT extract component: the file written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXTRACT", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class EXTRACT extends AJAXBBean {

	/**
	 * Only the name of the written file comes back. It is null when the attribute is missing from
	 * the reply.
	 */
	@XmlAttribute(name = "output_filename")
	protected String output_filename;

	public String getOutput_Filename() {
		return output_filename;
	}

	public void setOutput_Filename(final String value) {
		this.output_filename = value;
	}
}
