/*
 * Response wrapper for FindKundenByKriterien_02_20: the root element carries one optional result
 * element whose value is a FindPersonenByKriterienResponse0220. Callers unwrap it in two steps,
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
@XmlType(name = "", propOrder = {"findKundenByKriterien0220Result"})
@XmlRootElement(name = "FindKundenByKriterien_02_20Response")
public class FindKundenByKriterien0220Response {

  // The Java field name drops the underscores of the XML name FindKundenByKriterien_02_20Result;
  // that element name decides what is matched on the wire.
  @XmlElementRef(
      name = "FindKundenByKriterien_02_20Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0220> findKundenByKriterien0220Result;

  public JAXBElement<FindPersonenByKriterienResponse0220> getFindKundenByKriterien0220Result() {
    return findKundenByKriterien0220Result;
  }

  public void setFindKundenByKriterien0220Result(
      JAXBElement<FindPersonenByKriterienResponse0220> findKundenByKriterien0220Result) {
    this.findKundenByKriterien0220Result = findKundenByKriterien0220Result;
  }
}
