package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An id and value pair of text attributes, either of which is null when absent. Nothing here
 * checks that ids are unique within the enclosing EXT_PRINTFIELDS list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ext_printfield_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXT_PRINTFIELD_Client extends AGui5Bean {

    @XmlAttribute(name = "ext_printfield_id")
    protected String ext_Printfield_Id;
    @XmlAttribute(name = "ext_printfield_value")
    protected String ext_Printfield_Value;

    public String getExt_Printfield_Id() {
        return ext_Printfield_Id;
    }

    public void setExt_Printfield_Id(String value) {
        this.ext_Printfield_Id = value;
    }

    public String getExt_Printfield_Value() {
        return ext_Printfield_Value;
    }

    public void setExt_Printfield_Value(String value) {
        this.ext_Printfield_Value = value;
    }

}
