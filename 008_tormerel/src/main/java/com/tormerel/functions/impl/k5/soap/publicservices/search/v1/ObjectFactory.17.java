package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
  private static final QName bemerkungName = new QName("http://www.k-5.at/publicservices/search",
      "Bemerkung");
  private static final QName bezeichnungName = new QName("http://www.k-5.at/publicservices/search",
      "Bezeichnung");
  private static final QName anfangsstandBruttoName = new QName(
      "http://www.k-5.at/publicservices/search", "AnfangsstandBrutto");
  private static final QName anfangsstandNettoName = new QName(
      "http://www.k-5.at/publicservices/search", "AnfangsstandNetto");
  private static final QName anfangsstandUstName = new QName(
      "http://www.k-5.at/publicservices/search", "AnfangsstandUst");
  private static final QName bestandskontoName = new QName(
      "http://www.k-5.at/publicservices/search", "Bestandskonto");
  private static final QName categoryName = new QName("http://www.k-5.at/publicservices/search",
      "Kategorie");
  private static final QName lfdNrName = new QName("http://www.k-5.at/publicservices/search",
      "LfdNr");
  private static final QName afaArtQName = new QName("http://www.k-5.at/publicservices/search",
      "AfaArt");
  private static final QName acquisitionName = new QName("http://www.k-5.at/publicservices/search",
      "Anschaffung");
  private static final QName artRueckstellungQName = new QName(
      "http://www.k-5.at/publicservices/search", "ArtRueckstellung");
  private static final QName ausgeschiedenQName = new QName(
      "http://www.k-5.at/publicservices/search", "Ausgeschieden");
  private static final QName begruendungIndivNutzungsdauerQName = new QName(
      "http://www.k-5.at/publicservices/search", "BegruendungIndivNutzungsdauer");
  private static final QName bewertungsansatzQName = new QName(
      "http://www.k-5.at/publicservices/search", "Bewertungsansatz");
  private static final QName commissioningName = new QName(
      "http://www.k-5.at/publicservices/search", "Inbetriebnahme");
  private static final QName indivNutzungsdauerQName = new QName(
      "http://www.k-5.at/publicservices/search", "IndivNutzungsdauer");
  private static final QName informationBewertungQName = new QName(
      "http://www.k-5.at/publicservices/search", "InformationBewertung");
  private static final QName calcDepreciationTypeName = new QName(
      "http://www.k-5.at/publicservices/search", "KalkAfaArt");
  private static final QName capitalTransferName = new QName(
      "http://www.k-5.at/publicservices/search", "Kapitaltransfer");
  private static final QName capitalTransferForName = new QName(
      "http://www.k-5.at/publicservices/search", "KapitaltransferFuer");
  private static final QName categoryDesignationName = new QName(
      "http://www.k-5.at/publicservices/search", "KategorieBezeichnung");
  private static final QName accountDissolutionName = new QName(
      "http://www.k-5.at/publicservices/search", "KontoAufloesung");
  private static final QName accountAllocationName = new QName(
      "http://www.k-5.at/publicservices/search", "KontoDotierung");
  private static final QName lastInspectionName = new QName(
      "http://www.k-5.at/publicservices/search", "LetzteKontrolle");
  private static final QName sectorEsvgName = new QName("http://www.k-5.at/publicservices/search",
      "SektorESVG");
  private static final QName staatSchuldnerQName = new QName(
      "http://www.k-5.at/publicservices/search", "StaatSchuldner");
  private static final QName locationName = new QName("http://www.k-5.at/publicservices/search",
      "Standort");
  private static final QName statisticsValueName = new QName(
      "http://www.k-5.at/publicservices/search", "StatistikAnsatz");
  private static final QName alienableName = new QName("http://www.k-5.at/publicservices/search",
      "Veraeusserbar");
  private static final QName assetSubTypeName = new QName("http://www.k-5.at/publicservices/search",
      "VermoegensSubTyp");
  private static final QName assetGroupName = new QName("http://www.k-5.at/publicservices/search",
      "Vermoegensgruppe");
  private static final QName assetAccountName = new QName(
      "http://www.k-5.at/publicservices/search", "Vermoegenskonto");
  private static final QName currencyName = new QName("http://www.k-5.at/publicservices/search",
      "Waehrung");
  private static final QName liquidityReserveName = new QName(
      "http://www.k-5.at/publicservices/search", "Zahlungsmittelreserve");
  private static final QName roomsName = new QName("http://www.k-5.at/publicservices/search",
      "Zimmer");
  private static final QName aggregatedFixedAssetsName = new QName(
      "http://www.k-5.at/publicservices/search", "ZusammengefassteSachanlage");
  private static final QName assetAccountsName = new QName(
      "http://www.k-5.at/publicservices/search", "Vermoegenskonten");
  private static final QName identifierName = new QName("http://www.k-5.at/publicservices/search",
      "Kennzeichen");
  private static final QName fibuIdentifierName = new QName(
      "http://www.k-5.at/publicservices/search", "FibuKennzeichen");
  private static final QName nurAktiveQName = new QName("http://www.k-5.at/publicservices/search",
      "NurAktive");
  private static final QName belegQName = new QName("http://www.k-5.at/publicservices/search",
      "Beleg");
  private static final QName benutzerQName = new QName("http://www.k-5.at/publicservices/search",
      "Benutzer");
  private static final QName buchungsTextQName = new QName(
      "http://www.k-5.at/publicservices/search", "BuchungsText");
  private static final QName buchungsartQName = new QName(
      "http://www.k-5.at/publicservices/search", "Buchungsart");
  private static final QName faelligkeitsDatumQName = new QName(
      "http://www.k-5.at/publicservices/search", "FaelligkeitsDatum");

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AfaArt", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212AfaArt(String value) {
    return new JAXBElement<String>(afaArtQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Anschaffung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Anschaffung(String value) {
    return new JAXBElement<String>(acquisitionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArtRueckstellung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212ArtRueckstellung(String value) {
    return new JAXBElement<String>(artRueckstellungQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ausgeschieden", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Ausgeschieden(String value) {
    return new JAXBElement<String>(ausgeschiedenQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BegruendungIndivNutzungsdauer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212BegruendungIndivNutzungsdauer(String value) {
    return new JAXBElement<String>(begruendungIndivNutzungsdauerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bemerkung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bemerkung(String value) {
    return new JAXBElement<String>(bemerkungName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestandskonto", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bestandskonto(String value) {
    return new JAXBElement<String>(bestandskontoName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bewertungsansatz", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bewertungsansatz(String value) {
    return new JAXBElement<String>(bewertungsansatzQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Bezeichnung(String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Inbetriebnahme", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Inbetriebnahme(String value) {
    return new JAXBElement<String>(commissioningName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IndivNutzungsdauer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212IndivNutzungsdauer(String value) {
    return new JAXBElement<String>(indivNutzungsdauerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "InformationBewertung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212InformationBewertung(String value) {
    return new JAXBElement<String>(informationBewertungQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KalkAfaArt", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KalkAfaArt(String value) {
    return new JAXBElement<String>(calcDepreciationTypeName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kapitaltransfer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Kapitaltransfer(String value) {
    return new JAXBElement<String>(capitalTransferName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KapitaltransferFuer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KapitaltransferFuer(String value) {
    return new JAXBElement<String>(capitalTransferForName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KategorieBezeichnung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KategorieBezeichnung(String value) {
    return new JAXBElement<String>(categoryDesignationName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KontoAufloesung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KontoAufloesung(String value) {
    return new JAXBElement<String>(accountDissolutionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KontoDotierung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212KontoDotierung(String value) {
    return new JAXBElement<String>(accountAllocationName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LetzteKontrolle", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212LetzteKontrolle(String value) {
    return new JAXBElement<String>(lastInspectionName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LfdNr", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212LfdNr(String value) {
    return new JAXBElement<String>(lfdNrName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SektorESVG", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212SektorESVG(String value) {
    return new JAXBElement<String>(sectorEsvgName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StaatSchuldner", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212StaatSchuldner(String value) {
    return new JAXBElement<String>(staatSchuldnerQName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Standort", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Standort(String value) {
    return new JAXBElement<String>(locationName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "StatistikAnsatz", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212StatistikAnsatz(String value) {
    return new JAXBElement<String>(statisticsValueName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Veraeusserbar", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Veraeusserbar(String value) {
    return new JAXBElement<String>(alienableName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VermoegensSubTyp", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212VermoegensSubTyp(String value) {
    return new JAXBElement<String>(assetSubTypeName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegensgruppe", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Vermoegensgruppe(String value) {
    return new JAXBElement<String>(assetGroupName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegenskonto", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Vermoegenskonto(String value) {
    return new JAXBElement<String>(assetAccountName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Waehrung", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Waehrung(String value) {
    return new JAXBElement<String>(currencyName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsmittelreserve", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Zahlungsmittelreserve(String value) {
    return new JAXBElement<String>(liquidityReserveName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zimmer", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212Zimmer(String value) {
    return new JAXBElement<String>(roomsName, String.class, VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZusammengefassteSachanlage", scope = VermoegensKonto0212.class)
  public JAXBElement<String> createVermoegensKonto0212ZusammengefassteSachanlage(String value) {
    return new JAXBElement<String>(aggregatedFixedAssetsName, String.class,
        VermoegensKonto0212.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement
   * }{@code <}{@link ArrayOfVermoegensKonto0212 }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vermoegenskonten", scope = FindVermoegenskontenByKriterienResp0212.class)
  public JAXBElement<ArrayOfVermoegensKonto0212> createFindVermoegenskontenByKriterienResp0212Vermoegenskonten(
      ArrayOfVermoegensKonto0212 konto) {
    return new JAXBElement<ArrayOfVermoegensKonto0212>(assetAccountsName,
        ArrayOfVermoegensKonto0212.class, FindVermoegenskontenByKriterienResp0212.class, konto);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Bezeichnung(String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class, FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kennzeichen", scope = FibuKennzeichen0205.class)
  public JAXBElement<String> createFibuKennzeichen0205Kennzeichen(String value) {
    return new JAXBElement<String>(identifierName, String.class, FibuKennzeichen0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement
   * }{@code <}{@link ArrayOfFibuKennzeichen0205 }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FibuKennzeichen", scope = FindFibuKennzeichenByKriterienResp0205.class)
  public JAXBElement<ArrayOfFibuKennzeichen0205> createFindFibuKennzeichenByKriterienResp0205FibuKennzeichen(
      ArrayOfFibuKennzeichen0205 kennzeichen) {
    return new JAXBElement<ArrayOfFibuKennzeichen0205>(fibuIdentifierName,
        ArrayOfFibuKennzeichen0205.class, FindFibuKennzeichenByKriterienResp0205.class, kennzeichen);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bezeichnung", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Bezeichnung(
      String value) {
    return new JAXBElement<String>(bezeichnungName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kategorie", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Kategorie(String value) {
    return new JAXBElement<String>(categoryName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kennzeichen", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<String> createFindFibuKennzeichenByKriterienReq0205Kennzeichen(String value) {
    return new JAXBElement<String>(identifierName, String.class,
        FindFibuKennzeichenByKriterienReq0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NurAktive", scope = FindFibuKennzeichenByKriterienReq0205.class)
  public JAXBElement<Boolean> createFindFibuKennzeichenByKriterienReq0205NurAktive(
      Boolean nurAktive) {
    return new JAXBElement<Boolean>(nurAktiveQName, Boolean.class,
        FindFibuKennzeichenByKriterienReq0205.class, nurAktive);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandBrutto", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandBrutto(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandBruttoName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandNetto", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandNetto(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandNettoName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnfangsstandUst", scope = HaushaltsBuchung0205.class)
  public JAXBElement<BigDecimal> createHaushaltsBuchung0205AnfangsstandUst(BigDecimal amount) {
    return new JAXBElement<BigDecimal>(anfangsstandUstName, BigDecimal.class,
        HaushaltsBuchung0205.class, amount);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Beleg(String value) {
    return new JAXBElement<String>(belegQName, String.class, HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Benutzer", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Benutzer(String value) {
    return new JAXBElement<String>(benutzerQName, String.class, HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsText", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205BuchungsText(String value) {
    return new JAXBElement<String>(buchungsTextQName, String.class,
        HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungsart", scope = HaushaltsBuchung0205.class)
  public JAXBElement<String> createHaushaltsBuchung0205Buchungsart(String value) {
    return new JAXBElement<String>(buchungsartQName, String.class,
        HaushaltsBuchung0205.class, value);
  }

  /**
   * Create an instance of {@link JAXBElement }
   * {@code <}{@link XMLGregorianCalendar }{@code >}}
   *
   */
  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FaelligkeitsDatum", scope = HaushaltsBuchung0205.class)
  public JAXBElement<XMLGregorianCalendar> createHaushaltsBuchung0205FaelligkeitsDatum(
      XMLGregorianCalendar date) {
    return new JAXBElement<XMLGregorianCalendar>(faelligkeitsDatumQName,
        XMLGregorianCalendar.class, HaushaltsBuchung0205.class, date);
  }

}
