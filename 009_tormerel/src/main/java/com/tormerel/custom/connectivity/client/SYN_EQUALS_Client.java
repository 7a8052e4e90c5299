/*
 * Comparison filter bound to the SYN_EQUALS root element; it adds no content, so everything it
 * carries comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_equals")
@XmlRootElement(name = "SYN_EQUALS")
public class SYN_EQUALS_Client extends Syn_Comparison {
}
