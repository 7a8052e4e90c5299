/*
 * Result payload of the 02_01 KoreDaten search: it extends FindByKriterienRespBase and adds one
 * optional KoreDaten element holding an ArrayOfKoreDaten0201.
 */
package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "FindKoreDatenByKriterienResp_02_01",
    propOrder = {"koreDaten"})
public class FindKoreDatenByKriterienResp0201 extends FindByKriterienRespBase {

  // propOrder names only koreDaten because JAXB writes the inherited base-class elements first and
  // then this one; a null field leaves the list element out.
  @XmlElementRef(
      name = "KoreDaten",
      namespace = "http://www.k-5.at/publicservices/search",
      type = JAXBElement.class,
      required = false)
  protected JAXBElement<ArrayOfKoreDaten0201> koreDaten;

  public JAXBElement<ArrayOfKoreDaten0201> getKoreDaten() {
    return koreDaten;
  }

  public void setKoreDaten(JAXBElement<ArrayOfKoreDaten0201> koreDaten) {
    this.koreDaten = koreDaten;
  }
}
