/*
 * Empty base type for the requests. @XmlSeeAlso pulls the three request subclasses into any
 * JAXBContext built from Req_Custom, so they can be marshalled and unmarshalled through it.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "req_custom")
@XmlSeeAlso({REQ_EDIT_CREATE_MULTIPLE_Client.class, REQ_EDIT_CREATE_Client.class,
            REQ_SELECTION_Client.class})
public class Req_Custom {
}
