package com.tormerel.comm.beans.epaper;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a message exchanged with the WO_EXT epaper component: the requests (REQ) sent, the responses (RES) received, one per request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SYN_EPAPERSERVICE", namespace = "http://www.tormerel.com/schemas/epaper_communication")
public class SYN_EPAPERSERVICE extends AJAXBBean {

	@XmlElement(name = "REQ", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected List<REQ> reqs;
	@XmlElement(name = "RES", namespace = "http://www.tormerel.com/schemas/epaper_communication")
	protected List<RES> res;

	/**
	 * Created on first access and returned live, never null: add REQ entries to this list, since
	 * there is no setter.
	 */
	public List<REQ> getREQS() {
		if (reqs == null) {
			reqs = new ArrayList<REQ>();
		}
		return this.reqs;
	}

	/**
	 * The same lazy, live list for the responses.
	 */
	public List<RES> getRES() {
		if (res == null) {
			res = new ArrayList<RES>();
		}
		return this.res;
	}
}
