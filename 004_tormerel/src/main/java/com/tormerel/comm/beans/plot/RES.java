package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One response of the WO_EXT plot component: the result of the command, or the error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RES", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class RES extends AJAXBBean {

	/**
	 * Any mix of these five may be non-null after unmarshalling. Nothing here enforces a single
	 * result, so test ERROR too.
	 */
	@XmlElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected VERSION version;
	/**
	 * Declared as LAYOUTS, the base class of GET_LAYOUTS, so Java also accepts a GET_LAYOUTS
	 * instance here.
	 */
	@XmlElement(name = "LAYOUTS", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected LAYOUTS layouts;
	@XmlElement(name = "EXPORT_LAYOUT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected EXPORT_LAYOUT export_layout;
	@XmlElement(name = "PRINTABLE_EXTENT", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected PRINTABLE_EXTENT printable_extent;
	/**
	 * This is the plot package's ERROR, whose level comes from Error_Level.
	 */
	@XmlElement(name = "ERROR", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected ERROR error;

	public VERSION getVERSION() {
		return version;
	}

	public void setVERSION(final VERSION value) {
		this.version = value;
	}

	public LAYOUTS getLAYOUTS() {
		return layouts;
	}

	public void setLAYOUTS(final LAYOUTS value) {
		this.layouts = value;
	}

	public EXPORT_LAYOUT getEXPORT_LAYOUT() {
		return export_layout;
	}

	public void setEXPORT_LAYOUT(final EXPORT_LAYOUT value) {
		this.export_layout = value;
	}

	public PRINTABLE_EXTENT getPRINTABLE_EXTENT() {
		return printable_extent;
	}

	public void setPRINTABLE_EXTENT(final PRINTABLE_EXTENT value) {
		this.printable_extent = value;
	}

	public ERROR getERROR() {
		return error;
	}

	public void setERROR(final ERROR value) {
		this.error = value;
	}
}
