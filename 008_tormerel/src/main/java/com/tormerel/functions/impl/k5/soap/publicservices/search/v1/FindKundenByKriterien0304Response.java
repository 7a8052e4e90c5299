package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindKundenByKriterien_03_04Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKundenByKriterien0304Result"})
@XmlRootElement(name = "FindKundenByKriterien_03_04Response")
public class FindKundenByKriterien0304Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindKundenByKriterien_03_04Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0304> findKundenByKriterien0304Result;

  // Callers must check two things. A null return means the result element was absent, and a null
  // getValue() means it was sent as nil.
  public JAXBElement<FindPersonenByKriterienResponse0304> getFindKundenByKriterien0304Result() {
    return findKundenByKriterien0304Result;
  }

  // The result type FindPersonenByKriterienResponse0304 is the same one that
  // FindLieferantenByKriterien0304Response holds.
  public void setFindKundenByKriterien0304Result(
      JAXBElement<FindPersonenByKriterienResponse0304> findKundenByKriterien0304Result) {
    this.findKundenByKriterien0304Result = findKundenByKriterien0304Result;
  }
}
