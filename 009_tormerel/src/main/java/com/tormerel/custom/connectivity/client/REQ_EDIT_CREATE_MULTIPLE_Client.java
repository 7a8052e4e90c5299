/*
 * Batches edit/create requests under a REQ_EDIT_CREATE_MULTIPLE root. Each child is written as a
 * REQ_EDIT_CREATE element using that class's own mapping.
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
@XmlType(name = "", propOrder = {"req_EDIT_CREATES"})
@XmlRootElement(name = "REQ_EDIT_CREATE_MULTIPLE")
public class REQ_EDIT_CREATE_MULTIPLE_Client
        extends Req_Custom {

    @XmlElement(name = "REQ_EDIT_CREATE", required = true)
    protected List<REQ_EDIT_CREATE_Client> req_EDIT_CREATES;

    // Lazy creation means this never returns null. Callers append children to the returned live
    // list, and the order they are added in is the order written.
    public List<REQ_EDIT_CREATE_Client> getREQ_EDIT_CREATES() {
        if (req_EDIT_CREATES == null) {
            req_EDIT_CREATES = new ArrayList<REQ_EDIT_CREATE_Client>();
        }
        return this.req_EDIT_CREATES;
    }

}
