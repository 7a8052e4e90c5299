/*
 * Query request under the REQ_SELECTION root, carrying exactly one SELECTION element.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"selection"})
@XmlRootElement (name = "REQ_SELECTION")
public class REQ_SELECTION_Client extends Req_Custom {

    // Declared as Selection_Abstract, so the concrete object set here must be a class known to the
    // JAXB context for its own content to be written.
    @XmlElement(name = "SELECTION", required = true)
    protected Selection_Abstract selection;

    public Selection_Abstract getSELECTION() {
        return this.selection;
    }

    public void setSELECTION(Selection_Abstract value) {
        this.selection = value;
    }

}
