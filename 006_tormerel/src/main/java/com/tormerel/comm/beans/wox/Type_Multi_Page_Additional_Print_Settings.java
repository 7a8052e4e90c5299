/*
 * Carries the extra print settings for a multi-page job as a JAXB-bound subtype of
 * Type_Additional_Print_Settings: an ordered list of Type_Page entries written before an optional
 * Type_Page_Overview, in the order that propOrder fixes.
 */
package com.tormerel.comm.beans.wox;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_multi_page_additional_print_settings", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "pages", "pageOverview" })
public class Type_Multi_Page_Additional_Print_Settings extends Type_Additional_Print_Settings {

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", required = true)
    protected List<Type_Page> pages;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Overview pageOverview;

    // Creates the list on first access and returns the live instance, so callers add pages through
    // it; there is no setter, and the schema marks the element as required.
    public List<Type_Page> getPages() {
        if (pages == null)
            pages = new ArrayList<>();
        return pages;
    }

    public Type_Page_Overview getPageOverview() {
        return pageOverview;
    }

    public void setPageOverview(Type_Page_Overview pageOverview) {
        this.pageOverview = pageOverview;
    }
}
