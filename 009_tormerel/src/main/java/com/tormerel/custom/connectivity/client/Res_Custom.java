/*
 * Empty base type for the responses. @XmlSeeAlso brings the status and data subclasses into a
 * JAXBContext created from this class.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "res_custom")
@XmlSeeAlso({RES_STATUS_Client.class, RES_DATA_Client.class})
public class Res_Custom {
}
