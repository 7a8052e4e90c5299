package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result of an export of the WO_EXT epaper component: the file written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EXPORT_EPAPER", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class EXPORT_EPAPER extends AJAXBBean {

	/**
	 * Only the name of the written file comes back. It is null when the attribute is absent.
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
