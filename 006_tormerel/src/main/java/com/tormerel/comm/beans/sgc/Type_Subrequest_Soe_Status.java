/*
 * Adds one optional is_extended flag attribute to a Type_Subrequest_Sgc.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_soe_status", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc")
public class Type_Subrequest_Soe_Status
        extends Type_Subrequest_Sgc {

    /**
     * The field is a Boolean wrapper, so an absent attribute gives null rather than false.
     * Unboxing the result of isIs_Extended() without a null check throws NullPointerException.
     */
    @XmlAttribute(name = "is_extended")
    protected Boolean is_Extended;

    public Boolean isIs_Extended() {
        return is_Extended;
    }

    public void setIs_Extended(Boolean value) {
        this.is_Extended = value;
    }

}
