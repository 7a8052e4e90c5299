/*
 * Extra print settings for a seamless print as a subtype of Type_Additional_Print_Settings: one
 * required Type_Seamless element followed by an optional page overview, in propOrder order.
 */
package com.tormerel.comm.beans.wox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_seamless_additional_print_settings", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "seamless", "pageOverview" })
public class Type_Seamless_Additional_Print_Settings extends Type_Additional_Print_Settings {

    // Unlike the multi-page settings, which hold a list of pages, this holds a single seamless
    // area; the setter stores null without checks.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", required = true)
    protected Type_Seamless seamless;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox")
    protected Type_Page_Overview pageOverview;

    public Type_Seamless getSeamless() {
        return seamless;
    }

    public void setSeamless(Type_Seamless seamless) {
        this.seamless = seamless;
    }

    public Type_Page_Overview getPageOverview() {
        return pageOverview;
    }

    public void setPageOverview(Type_Page_Overview pageOverview) {
        this.pageOverview = pageOverview;
    }
}
