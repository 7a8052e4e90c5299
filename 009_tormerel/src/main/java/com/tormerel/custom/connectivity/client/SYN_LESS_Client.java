/*
 * Comparison filter bound to the SYN_LESS root element; it adds no fields, so all of its content
 * comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_less")
@XmlRootElement(name = "SYN_LESS")
public class SYN_LESS_Client extends Syn_Comparison {
}
