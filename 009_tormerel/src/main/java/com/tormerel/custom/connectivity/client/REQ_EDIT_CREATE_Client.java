/*
 * Edit/create request under the REQ_EDIT_CREATE root: one SELECTION element giving the layer and
 * geometry, then the PARAMETER elements, in the order propOrder fixes. It extends Req_Custom so it
 * is reachable through that base type, and it also nests as a child of the multiple-edit request.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"selection", "parameters"})
@XmlRootElement (name = "REQ_EDIT_CREATE")
public class REQ_EDIT_CREATE_Client extends Req_Custom {

    @XmlElement(name = "SELECTION", required = true)
    protected Selection selection;
    @XmlElement(name = "PARAMETER", required = true)
    protected List<Parameter> parameters;

    public Selection getSELECTION() {
        return selection;
    }

    public void setSELECTION(Selection value) {
        this.selection = value;
    }

    // Creates the list on first use and returns the live list; with no setter, parameters are
    // added to the returned list. An empty list writes no PARAMETER elements.
    public List<Parameter> getPARAMETERS() {
        if (parameters == null) {
            parameters = new ArrayList<Parameter>();
        }
        return this.parameters;
    }

}
