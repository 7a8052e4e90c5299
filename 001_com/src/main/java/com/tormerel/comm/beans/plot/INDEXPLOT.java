package com.tormerel.comm.beans.plot;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "INDEXPLOT", namespace = "http://www.tormerel.com/schemas/plot_communication")
public class INDEXPLOT extends AJAXBBean {

	/**
	 * A plain string whose geometry format is not checked here.
	 */
	@XmlAttribute(name = "geometry")
	protected String geometry;
	/**
	 * Boxed Booleans, where null omits the attribute and differs from an explicit false.
	 */
	@XmlAttribute(name = "merge_to_seamless")
	protected Boolean merge_to_seamless;
	@XmlAttribute(name = "index_overview_page")
	protected Boolean index_overview_page;
	/**
	 * The color travels as a string and is not validated.
	 */
	@XmlAttribute(name = "index_overview_page_border_color")
	protected String index_overview_page_border_color;
	/**
	 * Null omits the attribute. No bound check, so zero or negative values pass through.
	 */
	@XmlAttribute(name = "max_pages")
	protected Integer max_pages;

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(final String value) {
		this.geometry = value;
	}

	public Boolean isMerge_To_Seamless() {
		return merge_to_seamless;
	}

	public void setMerge_To_Seamless(final Boolean value) {
		this.merge_to_seamless = value;
	}

	public Boolean isIndex_Overview_Page() {
		return index_overview_page;
	}

	public void setIndex_Overview_Page(final Boolean value) {
		this.index_overview_page = value;
	}

	public String getIndex_Overview_Page_Border_Color() {
		return index_overview_page_border_color;
	}

	public void setIndex_Overview_Page_Border_Color(final String value) {
		this.index_overview_page_border_color = value;
	}

	public Integer getMax_Pages() {
		return max_pages;
	}

	public void setMax_Pages(final Integer value) {
		this.max_pages = value;
	}
}
