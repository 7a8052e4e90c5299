package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the operation; holds its FindLieferantenByKriterien_03_04Result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findLieferantenByKriterien0304Result"})
@XmlRootElement(name = "FindLieferantenByKriterien_03_04Response")
public class FindLieferantenByKriterien0304Response {

  // This is null when the element is absent. A nil element gives a non-null JAXBElement with a
  // null value.
  @XmlElementRef(
      name = "FindLieferantenByKriterien_03_04Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindPersonenByKriterienResponse0304> findLieferantenByKriterien0304Result;

  // FindPersonenByKriterienResponse0304 is shared with the customer search. A null return means
  // the element was absent, and a null value means it was sent as nil.
  public JAXBElement<FindPersonenByKriterienResponse0304> getFindLieferantenByKriterien0304Result() {
    return findLieferantenByKriterien0304Result;
  }

  public void setFindLieferantenByKriterien0304Result(
      JAXBElement<FindPersonenByKriterienResponse0304> findLieferantenByKriterien0304Result) {
    this.findLieferantenByKriterien0304Result = findLieferantenByKriterien0304Result;
  }
}
