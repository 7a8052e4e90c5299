/*
 * Comparison filter bound to the SYN_LESS_EQ root element; it adds no content, so everything it
 * carries comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_less_eq")
@XmlRootElement(name = "SYN_LESS_EQ")
public class SYN_LESS_EQ_Client extends Syn_Comparison {
}
