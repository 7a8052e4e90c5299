package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterien_02_20Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterien0220Result"})
@XmlRootElement(name = "FindLieferantenByKriterien_02_20Response")
public class FindLieferantenByKriterien0220Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterien_02_20Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0220> findLieferantenByKriterien0220Result;

  // Check both the returned element and its value. A nil result gives a non-null JAXBElement whose
  // value is null.
  public JAXBElement<FindPersonenByKriterienResponse0220> getFindLieferantenByKriterien0220Result() {
    return findLieferantenByKriterien0220Result;
  }

  public void setFindLieferantenByKriterien0220Result(
      JAXBElement<FindPersonenByKriterienResponse0220> findLieferantenByKriterien0220Result) {
    this.findLieferantenByKriterien0220Result = findLieferantenByKriterien0220Result;
  }
}
