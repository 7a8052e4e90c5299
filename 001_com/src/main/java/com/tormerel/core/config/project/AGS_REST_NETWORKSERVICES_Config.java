/*
 * Maps the AGS_REST_NETWORKSERVICES XML element to a list of AGS_REST_NETWORKSERVICE entries plus
 * an optional RowID attribute. Binding goes through the fields, so the getter does not take part
 * in reading the XML.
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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ags_REST_NETWORKSERVICES"
})
@XmlRootElement(name = "AGS_REST_NETWORKSERVICES")
public class AGS_REST_NETWORKSERVICES_Config
    extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;
	// Each repeated AGS_REST_NETWORKSERVICE child becomes one entry, kept in document order.
	@XmlElement(name = "AGS_REST_NETWORKSERVICE", required = true)
    protected List<AGS_REST_NETWORKSERVICE_Config> ags_REST_NETWORKSERVICES =new FixedList<AGS_REST_NETWORKSERVICE_Config>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public List<AGS_REST_NETWORKSERVICE_Config> getAGS_REST_NETWORKSERVICES() {
        // Puts back an empty list when the field is null, so the caller always gets the field's
        // own list to read or fill, never null.
        if (ags_REST_NETWORKSERVICES == null) {
            ags_REST_NETWORKSERVICES = new FixedList<AGS_REST_NETWORKSERVICE_Config>();
        }
        return this.ags_REST_NETWORKSERVICES;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
