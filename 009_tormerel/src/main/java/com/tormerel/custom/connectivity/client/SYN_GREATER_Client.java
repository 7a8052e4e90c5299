/*
 * Comparison filter bound to the SYN_GREATER root element; it adds no content, so everything it
 * carries comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_greater")
@XmlRootElement(name = "SYN_GREATER")
public class SYN_GREATER_Client extends Syn_Comparison {
}
