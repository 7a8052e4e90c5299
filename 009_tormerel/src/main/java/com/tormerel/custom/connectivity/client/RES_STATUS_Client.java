/*
 * Response under the RES_STATUS root whose only content is a status attribute; the element has no
 * children.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RES_STATUS")
public class RES_STATUS_Client extends Res_Custom {

    /**
     * The attribute is optional, so getStatus returns null whenever the XML omits it.
     */
    @XmlAttribute(name = "status")
    protected Status_Types status;

    public Status_Types getStatus() {
        return status;
    }

    public void setStatus(Status_Types value) {
        this.status = value;
    }

}
