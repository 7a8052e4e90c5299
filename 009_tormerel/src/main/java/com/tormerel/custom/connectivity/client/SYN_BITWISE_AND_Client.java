/*
 * Comparison filter bound to the SYN_BITWISE_AND root element; it adds no content, so everything
 * it carries comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_bitwise_and")
@XmlRootElement(name = "SYN_BITWISE_AND")
public class SYN_BITWISE_AND_Client extends Syn_Comparison {
}
