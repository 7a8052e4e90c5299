package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterien_02_23Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterien0223Result"})
@XmlRootElement(name = "FindLieferantenByKriterien_02_23Response")
public class FindLieferantenByKriterien0223Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterien_02_23Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0223> findLieferantenByKriterien0223Result;

  // Check both the returned element and its value. A nil result gives a non-null JAXBElement whose
  // value is null.
  public JAXBElement<FindPersonenByKriterienResponse0223> getFindLieferantenByKriterien0223Result() {
    return findLieferantenByKriterien0223Result;
  }

  public void setFindLieferantenByKriterien0223Result(
      JAXBElement<FindPersonenByKriterienResponse0223> findLieferantenByKriterien0223Result) {
    this.findLieferantenByKriterien0223Result = findLieferantenByKriterien0223Result;
  }
}
