/*
 * Response wrapper for FindKoreDatenByKriterien_01_10: the root element carries one optional
 * result element whose value is a FindKoreDatenByKriterienResp0110. Callers unwrap it in two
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
@XmlType(name = "", propOrder = {"findKoreDatenByKriterien0110Result"})
@XmlRootElement(name = "FindKoreDatenByKriterien_01_10Response")
public class FindKoreDatenByKriterien0110Response {

  // The Java field name drops the underscores of the XML name
  // FindKoreDatenByKriterien_01_10Result; the element name given here, not the field name, is what
  // is matched on the wire.
  @XmlElementRef(
      name = "FindKoreDatenByKriterien_01_10Result",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<FindKoreDatenByKriterienResp0110> findKoreDatenByKriterien0110Result;

  public JAXBElement<FindKoreDatenByKriterienResp0110> getFindKoreDatenByKriterien0110Result() {
    return findKoreDatenByKriterien0110Result;
  }

  public void setFindKoreDatenByKriterien0110Result(
      JAXBElement<FindKoreDatenByKriterienResp0110> findKoreDatenByKriterien0110Result) {
    this.findKoreDatenByKriterien0110Result = findKoreDatenByKriterien0110Result;
  }
}
