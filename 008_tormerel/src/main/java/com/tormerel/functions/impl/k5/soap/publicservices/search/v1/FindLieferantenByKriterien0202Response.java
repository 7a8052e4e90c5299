package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterien_02_02Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterien0202Result"})
@XmlRootElement(name = "FindLieferantenByKriterien_02_02Response")
public class FindLieferantenByKriterien0202Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterien_02_02Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0202> findLieferantenByKriterien0202Result;

  // Check both the returned element and its value. A nil result gives a non-null JAXBElement whose
  // value is null.
  public JAXBElement<FindPersonenByKriterienResponse0202> getFindLieferantenByKriterien0202Result() {
    return findLieferantenByKriterien0202Result;
  }

  public void setFindLieferantenByKriterien0202Result(
      JAXBElement<FindPersonenByKriterienResponse0202> findLieferantenByKriterien0202Result) {
    this.findLieferantenByKriterien0202Result = findLieferantenByKriterien0202Result;
  }
}
