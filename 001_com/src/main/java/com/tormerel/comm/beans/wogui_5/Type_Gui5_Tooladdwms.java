package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tooladdwms", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tooladdwms extends Type_Gui5_Qr {

    /**
     * The XML attribute is use_csw_search, and the field's casing does not matter. The value is
     * null when the attribute is absent.
     */
    @XmlAttribute(name = "use_csw_search")
    protected Boolean use_Csw_Search;

    public Boolean getUse_Csw_Search() {
        return use_Csw_Search;
    }

    public void setUse_Csw_Search(Boolean value) {
        this.use_Csw_Search = value;
    }
}
