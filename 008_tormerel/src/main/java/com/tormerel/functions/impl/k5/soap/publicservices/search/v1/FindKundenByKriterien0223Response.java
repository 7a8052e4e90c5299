package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindKundenByKriterien_02_23Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKundenByKriterien0223Result"})
@XmlRootElement(name = "FindKundenByKriterien_02_23Response")
public class FindKundenByKriterien0223Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindKundenByKriterien_02_23Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0223> findKundenByKriterien0223Result;

  // Check the wrapper for null first; even when present, its getValue() can still be null.
  public JAXBElement<FindPersonenByKriterienResponse0223> getFindKundenByKriterien0223Result() {
    return findKundenByKriterien0223Result;
  }

  // With XmlElementRef the tag written comes from the wrapper's own element name, not from the
  // field annotation. A wrapper built for another element writes that element.
  public void setFindKundenByKriterien0223Result(
      JAXBElement<FindPersonenByKriterienResponse0223> findKundenByKriterien0223Result) {
    this.findKundenByKriterien0223Result = findKundenByKriterien0223Result;
  }
}
