package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterienResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterienResult"})
@XmlRootElement(name = "FindLieferantenByKriterienResponse")
public class FindLieferantenByKriterienResponse {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterienResult",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResp> findLieferantenByKriterienResult;

  // FindPersonenByKriterienResp is shared with the customer search. A null return means the
  // element was absent, and a null value means it was sent as nil.
  public JAXBElement<FindPersonenByKriterienResp> getFindLieferantenByKriterienResult() {
    return findLieferantenByKriterienResult;
  }

  public void setFindLieferantenByKriterienResult(
      JAXBElement<FindPersonenByKriterienResp> findLieferantenByKriterienResult) {
    this.findLieferantenByKriterienResult = findLieferantenByKriterienResult;
  }
}
