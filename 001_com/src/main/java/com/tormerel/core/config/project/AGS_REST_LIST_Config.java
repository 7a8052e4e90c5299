/*
 * Maps the AGS_REST_LIST XML element to one list of REST service entries, typed as the shared
 * Ags_Rest_Service_Basetype, plus an optional RowID attribute. Binding goes through the fields,
 * not the accessors.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rest_BASE_SERVICE"
})
@XmlRootElement(name = "AGS_REST_LIST")
public class AGS_REST_LIST_Config
    extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// The element name picks the concrete class. An AGS_HOSTED_SERVICE child becomes
	// AGS_HOSTED_SERVICE_Config and an AGS_ONPREMISE_SERVICE child becomes
	// AGS_ONPREMISE_SERVICE_Config, so both kinds share this one list.
	@XmlElements({
    @XmlElement(name = "AGS_HOSTED_SERVICE", type = AGS_HOSTED_SERVICE_Config.class),
    @XmlElement(name = "AGS_ONPREMISE_SERVICE", type = AGS_ONPREMISE_SERVICE_Config.class)
    })
    protected List<Ags_Rest_Service_Basetype> rest_BASE_SERVICE =new FixedList<Ags_Rest_Service_Basetype>();
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public List<Ags_Rest_Service_Basetype> getREST_BASE_SERVICE() {
        // Puts back an empty list if the field was set to null. Callers can then add entries
        // without a null check, and they change the field's own list.
        if (rest_BASE_SERVICE == null) {
            rest_BASE_SERVICE = new FixedList<Ags_Rest_Service_Basetype>();
        }
        return this.rest_BASE_SERVICE;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
