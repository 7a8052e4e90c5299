/*
 * Response wrapper for FindKundenByKriterien_02_02: the root element carries one optional result
 * element whose value is a FindPersonenByKriterienResponse0202. Callers unwrap it in two steps,
 * first the JAXBElement and then its value, and must check the first for null.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKundenByKriterien0202Result"})
@XmlRootElement(name = "FindKundenByKriterien_02_02Response")
public class FindKundenByKriterien0202Response {

  // The Java field name drops the underscores of the XML name FindKundenByKriterien_02_02Result;
  // that element name decides what is matched on the wire.
  @XmlElementRef(
      name = "FindKundenByKriterien_02_02Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0202> findKundenByKriterien0202Result;

  public JAXBElement<FindPersonenByKriterienResponse0202> getFindKundenByKriterien0202Result() {
    return findKundenByKriterien0202Result;
  }

  public void setFindKundenByKriterien0202Result(
      JAXBElement<FindPersonenByKriterienResponse0202> findKundenByKriterien0202Result) {
    this.findKundenByKriterien0202Result = findKundenByKriterien0202Result;
  }
}
