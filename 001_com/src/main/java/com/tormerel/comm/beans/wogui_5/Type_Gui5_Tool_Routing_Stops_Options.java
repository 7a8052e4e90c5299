package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_routing_stops_options", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tool_Routing_Stops_Options extends AGui5Bean {

	@XmlAttribute(name = "findBestSequence")
	protected String findBestSequence;
	@XmlAttribute(name = "preserveFirstStop")
	protected String preserveFirstStop;
	@XmlAttribute(name = "preserveLastStop")
	protected String preserveLastStop;
	@XmlAttribute(name = "returnToFirstStop")
	protected String returnToFirstStop;

	public String getFindBestSequence() {
		return findBestSequence;
	}

	public void setFindBestSequence(final String value) {
		this.findBestSequence = value;
	}

	public String getPreserveFirstStop() {
		return preserveFirstStop;
	}

	public void setPreserveFirstStop(final String value) {
		this.preserveFirstStop = value;
	}

	public String getPreserveLastStop() {
		return preserveLastStop;
	}

	public void setPreserveLastStop(final String value) {
		this.preserveLastStop = value;
	}

	public String getReturnToFirstStop() {
		return returnToFirstStop;
	}

	public void setReturnToFirstStop(final String value) {
		this.returnToFirstStop = value;
	}
}
