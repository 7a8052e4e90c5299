package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

  private static final QName abteilungBezName = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
  private static final QName abteilungKzName = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
  private static final QName anordnungsBefugterBezName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
  private static final QName anordnungsBefugterKzName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
  private static final QName ansatzName = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
  private static final QName ansatzBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
  private static final QName deckungsKreisName = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
  private static final QName hinweisName = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
  private static final QName mvagFinanzierungKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGFinanzierungKz");
  private static final QName mvagVermoegenErgebnisKzName = new QName("http://www.k-5.at/publicservices/search", "MVAGVermoegenErgebnisKz");
  private static final QName politischerReferentBezName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
  private static final QName politischerReferentKzName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
  private static final QName postName = new QName("http://www.k-5.at/publicservices/search", "Post");
  private static final QName postBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
  private static final QName summeSollName = new QName("http://www.k-5.at/publicservices/search", "SummeSoll");
  private static final QName untergliederungName = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
  private static final QName ustKzName = new QName("http://www.k-5.at/publicservices/search", "UstKz");
  private static final QName ustProzName = new QName("http://www.k-5.at/publicservices/search", "UstProz");
  private static final QName vrvTypName = new QName("http://www.k-5.at/publicservices/search", "VRVTyp");
  private static final QName vaRaQuerschnittName = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
  private static final QName verfuegbarerVoranschlagName = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");
  private static final QName verguetungsKennzeichenQName = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
  private static final QName voranschlagsUebertragungenQName = new QName("http://www.k-5.at/publicservices/search", "VoranschlagsUebertragungen");
  private static final QName wirksamBisDatumName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisDatum");
  private static final QName zahlungQName = new QName("http://www.k-5.at/publicservices/search", "Zahlung");
  private static final QName anordnungsBefugterDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSBez");
  private static final QName anordnungsBefugterDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterDMSKz");
  private static final QName rechnungskategorieBezQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieBez");
  private static final QName rechnungskategorieKzQName = new QName("http://www.k-5.at/publicservices/search", "RechnungskategorieKz");
  private static final QName sachlicherPrueferDMSBezQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSBez");
  private static final QName sachlicherPrueferDMSKzQName = new QName("http://www.k-5.at/publicservices/search", "SachlicherPrueferDMSKz");
  private static final QName haushaltskontenName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
  private static final QName betragBisQName = new QName("http://www.k-5.at/publicservices/search", "BetragBis");
  private static final QName betragVonQName = new QName("http://www.k-5.at/publicservices/search", "BetragVon");
  private static final QName buchungsDatumBisQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumBis");
  private static final QName buchungsDatumVonQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumVon");
  private static final QName buchungstextQName = new QName("http://www.k-5.at/publicservices/search", "Buchungstext");
  private static final QName haushaltQName = new QName("http://www.k-5.at/publicservices/search", "Haushalt");
  private static final QName projektNrQName = new QName("http://www.k-5.at/publicservices/search", "ProjektNr");

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeSoll", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205SummeSoll(final BigDecimal value) {
    return new JAXBElement<>(summeSollName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205Untergliederung(final String value) {
    return new JAXBElement<>(untergliederungName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = Haushaltskonto0205.class)
  public JAXBElement<Integer> createHaushaltskonto0205UstKz(final Integer value) {
    return new JAXBElement<>(ustKzName, Integer.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205UstProz(final BigDecimal value) {
    return new JAXBElement<>(ustProzName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VRVTyp", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VRVTyp(final String value) {
    return new JAXBElement<>(vrvTypName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VaRaQuerschnitt(final String value) {
    return new JAXBElement<>(vaRaQuerschnittName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerfuegbarerVoranschlag", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205VerfuegbarerVoranschlag(final BigDecimal value) {
    return new JAXBElement<>(verfuegbarerVoranschlagName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = Haushaltskonto0205.class)
  public JAXBElement<String> createHaushaltskonto0205VerguetungsKennzeichen(final String value) {
    return new JAXBElement<>(verguetungsKennzeichenQName, String.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VoranschlagsUebertragungen", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205VoranschlagsUebertragungen(final BigDecimal value) {
    return new JAXBElement<>(voranschlagsUebertragungenQName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisDatum", scope = Haushaltskonto0205.class)
  public JAXBElement<XMLGregorianCalendar> createHaushaltskonto0205WirksamBisDatum(final XMLGregorianCalendar value) {
    return new JAXBElement<>(wirksamBisDatumName, XMLGregorianCalendar.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlung", scope = Haushaltskonto0205.class)
  public JAXBElement<BigDecimal> createHaushaltskonto0205Zahlung(final BigDecimal value) {
    return new JAXBElement<>(zahlungQName, BigDecimal.class, Haushaltskonto0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224AnordnungsBefugterDMSBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224AnordnungsBefugterDMSKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224RechnungskategorieBez(final String value) {
    return new JAXBElement<>(rechnungskategorieBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224RechnungskategorieKz(final String value) {
    return new JAXBElement<>(rechnungskategorieKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSBez", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224SachlicherPrueferDMSBez(final String value) {
    return new JAXBElement<>(sachlicherPrueferDMSBezQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SachlicherPrueferDMSKz", scope = Haushaltskonto0224.class)
  public JAXBElement<String> createHaushaltskonto0224SachlicherPrueferDMSKz(final String value) {
    return new JAXBElement<>(sachlicherPrueferDMSKzQName, String.class, Haushaltskonto0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0224.class)
  public JAXBElement<ArrayOfHaushaltskonto0224> createFindHaushaltskontenByKriterienResp0224Haushaltskonten(final ArrayOfHaushaltskonto0224 value) {
    return new JAXBElement<>(haushaltskontenName, ArrayOfHaushaltskonto0224.class, FindHaushaltskontenByKriterienResp0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AbteilungBez(final String value) {
    return new JAXBElement<>(abteilungBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AbteilungKz(final String value) {
    return new JAXBElement<>(abteilungKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnordnungsBefugterBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnordnungsBefugterKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Ansatz(final String value) {
    return new JAXBElement<>(ansatzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203AnsatzBezeichnung(final String value) {
    return new JAXBElement<>(ansatzBezeichnungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragBis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0203BetragBis(final BigDecimal value) {
    return new JAXBElement<>(betragBisQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragVon", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0203BetragVon(final BigDecimal value) {
    return new JAXBElement<>(betragVonQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumBis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0203BuchungsDatumBis(final XMLGregorianCalendar value) {
    return new JAXBElement<>(buchungsDatumBisQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumVon", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0203BuchungsDatumVon(final XMLGregorianCalendar value) {
    return new JAXBElement<>(buchungsDatumVonQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungstext", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Buchungstext(final String value) {
    return new JAXBElement<>(buchungstextQName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203DeckungsKreis(final String value) {
    return new JAXBElement<>(deckungsKreisName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Hinweis(final String value) {
    return new JAXBElement<>(hinweisName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PolitischerReferentBez(final String value) {
    return new JAXBElement<>(politischerReferentBezName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PolitischerReferentKz(final String value) {
    return new JAXBElement<>(politischerReferentKzName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Post(final String value) {
    return new JAXBElement<>(postName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203PostBezeichnung(final String value) {
    return new JAXBElement<>(postBezeichnungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203Untergliederung(final String value) {
    return new JAXBElement<>(untergliederungName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203VaRaQuerschnitt(final String value) {
    return new JAXBElement<>(vaRaQuerschnittName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = FindHaushaltskontenByKriterienReq0203.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0203VerguetungsKennzeichen(final String value) {
    return new JAXBElement<>(verguetungsKennzeichenQName, String.class, FindHaushaltskontenByKriterienReq0203.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushalt", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205Haushalt(final String value) {
    return new JAXBElement<>(haushaltQName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGFinanzierungKz", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205MVAGFinanzierungKz(final String value) {
    return new JAXBElement<>(mvagFinanzierungKzName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MVAGVermoegenErgebnisKz", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205MVAGVermoegenErgebnisKz(final String value) {
    return new JAXBElement<>(mvagVermoegenErgebnisKzName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ProjektNr", scope = FindHaushaltskontenByKriterienReq0205.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0205ProjektNr(final String value) {
    return new JAXBElement<>(projektNrQName, String.class, FindHaushaltskontenByKriterienReq0205.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSBez", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224AnordnungsBefugterDMSBez(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterDMSKz", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224AnordnungsBefugterDMSKz(final String value) {
    return new JAXBElement<>(anordnungsBefugterDMSKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieBez", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224RechnungskategorieBez(final String value) {
    return new JAXBElement<>(rechnungskategorieBezQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

  @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungskategorieKz", scope = FindHaushaltskontenByKriterienReq0224.class)
  public JAXBElement<String> createFindHaushaltskontenByKriterienReq0224RechnungskategorieKz(final String value) {
    return new JAXBElement<>(rechnungskategorieKzQName, String.class, FindHaushaltskontenByKriterienReq0224.class, value);
  }

}
