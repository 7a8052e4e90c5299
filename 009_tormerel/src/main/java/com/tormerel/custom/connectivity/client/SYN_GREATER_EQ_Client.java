/*
 * Comparison filter bound to the SYN_GREATER_EQ root element; it adds no fields, so everything it
 * carries comes from Syn_Comparison.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_greater_eq")
@XmlRootElement(name = "SYN_GREATER_EQ")
public class SYN_GREATER_EQ_Client extends Syn_Comparison {
}
