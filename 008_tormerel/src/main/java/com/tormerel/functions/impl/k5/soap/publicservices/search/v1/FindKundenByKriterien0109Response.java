/*
 * Response wrapper for FindKundenByKriterien_01_09: the root element carries one optional result
 * element whose value is a FindPersonenByKriterienResp0109. Callers unwrap it in two steps, first
 * the JAXBElement and then its value, and must check the first for null.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKundenByKriterien0109Result"})
@XmlRootElement(name = "FindKundenByKriterien_01_09Response")
public class FindKundenByKriterien0109Response {

  // The Java field name drops the underscores of the XML name FindKundenByKriterien_01_09Result;
  // that element name decides what is matched on the wire.
  @XmlElementRef(
      name = "FindKundenByKriterien_01_09Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResp0109> findKundenByKriterien0109Result;

  public JAXBElement<FindPersonenByKriterienResp0109> getFindKundenByKriterien0109Result() {
    return findKundenByKriterien0109Result;
  }

  public void setFindKundenByKriterien0109Result(
      JAXBElement<FindPersonenByKriterienResp0109> findKundenByKriterien0109Result) {
    this.findKundenByKriterien0109Result = findKundenByKriterien0109Result;
  }
}
