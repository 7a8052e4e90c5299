package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterien_01_09Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterien0109Result"})
@XmlRootElement(name = "FindLieferantenByKriterien_01_09Response")
public class FindLieferantenByKriterien0109Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterien_01_09Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResp0109> findLieferantenByKriterien0109Result;

  // A null return means the result element was absent. A non-null element with a null value means
  // it was sent as nil, so check both.
  public JAXBElement<FindPersonenByKriterienResp0109> getFindLieferantenByKriterien0109Result() {
    return findLieferantenByKriterien0109Result;
  }

  public void setFindLieferantenByKriterien0109Result(
      JAXBElement<FindPersonenByKriterienResp0109> findLieferantenByKriterien0109Result) {
    this.findLieferantenByKriterien0109Result = findLieferantenByKriterien0109Result;
  }
}
