/*
 * Response wrapper for FindKoreDatenByKriterien_02_01: the root element carries one optional
 * result element whose value is a FindKoreDatenByKriterienResp0201. Callers unwrap it in two
 * steps, first the JAXBElement and then its value, and must check the first for null.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"findKoreDatenByKriterien0201Result"})
@XmlRootElement(name = "FindKoreDatenByKriterien_02_01Response")
public class FindKoreDatenByKriterien0201Response {

  // The Java field name drops the underscores of the XML name
  // FindKoreDatenByKriterien_02_01Result; the element name given here, not the field name, is what
  // is matched on the wire.
  @XmlElementRef(
      name = "FindKoreDatenByKriterien_02_01Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindKoreDatenByKriterienResp0201> findKoreDatenByKriterien0201Result;

  public JAXBElement<FindKoreDatenByKriterienResp0201> getFindKoreDatenByKriterien0201Result() {
    return findKoreDatenByKriterien0201Result;
  }

  public void setFindKoreDatenByKriterien0201Result(
      JAXBElement<FindKoreDatenByKriterienResp0201> findKoreDatenByKriterien0201Result) {
    this.findKoreDatenByKriterien0201Result = findKoreDatenByKriterien0201Result;
  }
}
