package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"series_pages"})
@XmlRootElement(name = "SERIES", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SERIES extends AJAXBBean {

	@XmlElement(name = "SERIES_PAGES", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<SERIES_PAGE> series_pages;

	public List<SERIES_PAGE> getSERIES_PAGES() {
		if (series_pages == null) {
			series_pages = new ArrayList<SERIES_PAGE>();
		}
		return series_pages;
	}
}
