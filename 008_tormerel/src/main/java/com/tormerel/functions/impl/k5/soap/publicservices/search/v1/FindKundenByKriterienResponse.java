package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindKundenByKriterienResult element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKundenByKriterienResult"})
@XmlRootElement(name = "FindKundenByKriterienResponse")
public class FindKundenByKriterienResponse {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindKundenByKriterienResult",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResp> findKundenByKriterienResult;

  // The result type FindPersonenByKriterienResp is the same one FindLieferantenByKriterienResponse
  // holds. Check both the returned element and its value before reading the result.
  public JAXBElement<FindPersonenByKriterienResp> getFindKundenByKriterienResult() {
    return findKundenByKriterienResult;
  }

  public void setFindKundenByKriterienResult(
      JAXBElement<FindPersonenByKriterienResp> findKundenByKriterienResult) {
    this.findKundenByKriterienResult = findKundenByKriterienResult;
  }
}
