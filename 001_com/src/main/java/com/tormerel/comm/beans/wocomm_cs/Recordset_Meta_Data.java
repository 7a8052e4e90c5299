package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recordset_meta_data", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Recordset_Meta_Data extends AGui5Bean {

    /**
     * The alias passes through unchanged. An absent attribute leaves it null, not empty.
     */
    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "provide_csv_export")
    protected Boolean provide_Csv_Export;
    @XmlAttribute(name = "provide_stat_func")
    protected Boolean provide_Stat_Func;
    @XmlAttribute(name = "provide_xlsx_export")
    protected Boolean provide_Xlsx_Export;
    @XmlAttribute(name = "show_filter_control")
    protected Boolean show_Filter_Control;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * These getters use the is prefix but return Boolean, so each returns null when its attribute
     * is absent. Handle null before unboxing instead of assuming false.
     */
    public Boolean isProvide_Csv_Export() {
        return provide_Csv_Export;
    }

    public void setProvide_Csv_Export(Boolean value) {
        this.provide_Csv_Export = value;
    }

    public Boolean isProvide_Stat_Func() {
        return provide_Stat_Func;
    }

    public void setProvide_Stat_Func(Boolean value) {
        this.provide_Stat_Func = value;
    }

    public Boolean isProvide_Xlsx_Export() {
        return provide_Xlsx_Export;
    }

    public void setProvide_Xlsx_Export(Boolean value) {
        this.provide_Xlsx_Export = value;
    }

    public Boolean isShow_Filter_Control() {
        return show_Filter_Control;
    }

    public void setShow_Filter_Control(Boolean value) {
        this.show_Filter_Control = value;
    }

}
