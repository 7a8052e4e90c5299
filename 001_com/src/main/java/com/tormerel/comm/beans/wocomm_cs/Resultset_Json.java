package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The three list getters never return null. recordset_Meta_Data has no such fallback and is null
 * when its element is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resultset_json", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Resultset_Json extends AGui5Bean {

    @XmlElement(name = "Field_Meta_Data")
    protected List<Field_Meta_Data> field_Meta_Datas;
    @XmlElement(name = "Recordset_Meta_Data")
    protected Recordset_Meta_Data recordset_Meta_Data;
    /**
     * Each Result element becomes one entry and document order is kept, so index i is the i-th
     * Result in the XML.
     */
    @XmlElement(name = "Result")
    protected List<Resultset_Result> results;
    @XmlElement(name = "Resultset_Extapp")
    protected List<Resultset_Extapp> resultset_Extapps;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Field_Meta_Data> getField_Meta_Datas() {
        if (field_Meta_Datas == null) {
            field_Meta_Datas = new ArrayList<Field_Meta_Data>();
        }
        return this.field_Meta_Datas;
    }

    public Recordset_Meta_Data getRecordset_Meta_Data() {
        return recordset_Meta_Data;
    }

    public void setRecordset_Meta_Data(Recordset_Meta_Data value) {
        this.recordset_Meta_Data = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resultset_Result> getResults() {
        if (results == null) {
            results = new ArrayList<Resultset_Result>();
        }
        return this.results;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resultset_Extapp> getResultset_Extapps() {
        if (resultset_Extapps == null) {
            resultset_Extapps = new ArrayList<Resultset_Extapp>();
        }
        return this.resultset_Extapps;
    }

}
