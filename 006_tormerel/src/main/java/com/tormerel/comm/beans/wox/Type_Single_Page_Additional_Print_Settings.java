package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * This class represents a class model of the JSON object type_single_page_additional_print_settings
 * which is used in Web Output Extension.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_single_page_additional_print_settings", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = { "page" })
public class Type_Single_Page_Additional_Print_Settings extends Type_Additional_Print_Settings {

	// The single page settings are carried as one nested element; a null page means no page
	// section at all.
	@XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
	protected Type_Single_Page page;

	// May return null when no page was set or bound.
	public Type_Single_Page getPage() {
		return page;
	}

	public void setPage(Type_Single_Page page) {
		this.page = page;
	}

}
