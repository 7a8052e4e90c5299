package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_print_multipage", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Print_Multipage extends AGui5Bean {

    @XmlAttribute(name = "is_index_seamless")
    protected Boolean is_Index_Seamless;
    @XmlAttribute(name = "max_pages")
    protected Integer max_Pages;
    /**
     * overlap is a string, not a number; nothing here parses it.
     */
    @XmlAttribute(name = "overlap")
    protected String overlap;
    @XmlAttribute(name = "overview_page_border_colorpicker_enabled")
    protected Boolean overview_Page_Border_Colorpicker_Enabled;

    /**
     * All getters return wrappers that are null when the attribute is absent.
     */
    public Boolean getIs_Index_Seamless() {
        return is_Index_Seamless;
    }

    public void setIs_Index_Seamless(Boolean value) {
        this.is_Index_Seamless = value;
    }

    public Integer getMax_Pages() {
        return max_Pages;
    }

    public void setMax_Pages(Integer value) {
        this.max_Pages = value;
    }

    public String getOverlap() {
        return overlap;
    }

    public void setOverlap(String value) {
        this.overlap = value;
    }

    public Boolean getOverview_Page_Border_Colorpicker_Enabled() {
        return overview_Page_Border_Colorpicker_Enabled;
    }

    public void setOverview_Page_Border_Colorpicker_Enabled(Boolean value) {
        this.overview_Page_Border_Colorpicker_Enabled = value;
    }
}
