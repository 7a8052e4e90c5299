package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
		propOrder = {"series_pages"})
@XmlRootElement(name = "SERIES", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class SERIES extends AJAXBBean {

	// One SERIES_PAGES element is written per list entry, in list order.
	@XmlElement(name = "SERIES_PAGES", namespace = "http://www.tormerel.com/schemas/plot_communication")
	protected List<SERIES_PAGE> series_pages;
	@XmlAttribute(name = "series_overview_page")
	protected Boolean series_overview_page;
	// Kept as the raw attribute text; no colour format is checked here.
	@XmlAttribute(name = "series_overview_page_border_color")
	protected String series_overview_page_border_color;

	// Never null. Entries are added to the returned list itself.
	public List<SERIES_PAGE> getSERIES_PAGES() {
		if (series_pages == null) {
			series_pages = new ArrayList<SERIES_PAGE>();
		}
		return series_pages;
	}

	// Returns null when the attribute is absent, so unboxing it straight into a condition throws
	// NullPointerException.
	public Boolean isSeries_Overview_Page() {
		return series_overview_page;
	}

	public void setSeries_Overview_Page(Boolean value) {
		this.series_overview_page = value;
	}

	public String getSeries_Overview_Page_Border_Color() {
		return series_overview_page_border_color;
	}

	public void setSeries_Overview_Page_Border_Color(String value) {
		this.series_overview_page_border_color = value;
	}
}
