package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _FindKoreDatenByKriterienRequest0110_GruppenBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "GruppenBezeichnung");
    private static final QName _FindKoreDatenByKriterienRequest0110_Nummer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Nummer");
    private static final QName _FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
    private static final QName _HaushaltEingangsRechnung0112_Beleg_QNAME = new QName("http://www.k-5.at/publicservices/search", "Beleg");
    private static final QName _HaushaltEingangsRechnung0112_LieferantName_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private static final QName _HaushaltEingangsRechnung0112_PositionsText_QNAME = new QName("http://www.k-5.at/publicservices/search", "PositionsText");
    private static final QName _HaushaltEingangsRechnung0112_RechnungsNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungsNr");
    private static final QName _HaushaltEingangsRechnung0112_UstArt_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private static final QName _HaushaltEingangsRechnung0112_UstKz_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstKz");
    private static final QName _HaushaltEingangsRechnung0112_UstProzent_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private static final QName _HaushaltEingangsRechnung0112_VstAbzugProzent_QNAME = new QName("http://www.k-5.at/publicservices/search", "VstAbzugProzent");
    private static final QName _HaushaltsBuchung0112_Benutzer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Benutzer");
    private static final QName _HaushaltsBuchung0112_BuchungsText_QNAME = new QName("http://www.k-5.at/publicservices/search", "BuchungsText");
    private static final QName _HaushaltsBuchung0112_Buchungsart_QNAME = new QName("http://www.k-5.at/publicservices/search", "Buchungsart");
    private static final QName _HaushaltsBuchung0112_FaelligkeitsDatum_QNAME = new QName("http://www.k-5.at/publicservices/search", "FaelligkeitsDatum");
    private static final QName _HaushaltsBuchung0112_HabenBrutto_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private static final QName _HaushaltsBuchung0112_HabenNetto_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private static final QName _HaushaltsBuchung0112_HabenUst_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private static final QName _HaushaltsBuchung0112_IstBrutto_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private static final QName _HaushaltsBuchung0112_IstNetto_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private static final QName _HaushaltsBuchung0112_IstUst_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private static final QName _HaushaltsBuchung0112_Zahlungsweg_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private static final QName _HaushaltBestellung0112_Fuer_QNAME = new QName("http://www.k-5.at/publicservices/search", "Fuer");
    private static final QName _HaushaltBestellung0112_LieferantNr_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantNr");
    private static final QName _HaushaltsKonto_Abteilung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
    private static final QName _HaushaltsKonto_AnordnungsBefugter_QNAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
    private static final QName _HaushaltsKonto_Ansatz_QNAME = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private static final QName _HaushaltsKonto_AnsatzBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private static final QName _HaushaltsKonto_DeckungsKreis_QNAME = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private static final QName _HaushaltsKonto_GenehmigterVoranschlag_QNAME = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private static final QName _HaushaltsKonto_Haushaltskonto_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private static final QName _HaushaltsKonto_Hinweis_QNAME = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private static final QName _HaushaltsKonto_KreditRest_QNAME = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private static final QName _HaushaltsKonto_Post_QNAME = new QName("http://www.k-5.at/publicservices/search", "Post");
    private static final QName _HaushaltsKonto_PostBezeichnung_QNAME = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private static final QName _HaushaltsKonto_Untergliederung_QNAME = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
    private static final QName _HaushaltsKonto_UstProz_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProz");
    private static final QName _HaushaltsKonto_VaRaQuerschnitt_QNAME = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
    private static final QName _HaushaltsKonto_VerfuegbarerVoranschlag_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerfuegbarerVoranschlag");
    private static final QName _HaushaltsKonto_VerguetungsKennzeichen_QNAME = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
    private static final QName _Haushaltskonto0112_Bestellungen_QNAME = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GruppenBezeichnung", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110GruppenBezeichnung(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_GruppenBezeichnung_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Nummer", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110Nummer(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_Nummer_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = FindKoreDatenByKriterienRequest0110.class)
    public JAXBElement<String> createFindKoreDatenByKriterienRequest0110PolitischerReferent(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME, String.class, FindKoreDatenByKriterienRequest0110.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PositionsText", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112PositionsText(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_PositionsText_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungsNr", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112RechnungsNr(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_RechnungsNr_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<String> createHaushaltEingangsRechnung0112UstArt(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_UstArt_QNAME, String.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<Short> createHaushaltEingangsRechnung0112UstKz(Short value) {
        return new JAXBElement<Short>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Short.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<BigDecimal> createHaushaltEingangsRechnung0112UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_UstProzent_QNAME, BigDecimal.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VstAbzugProzent", scope = HaushaltEingangsRechnung0112.class)
    public JAXBElement<BigDecimal> createHaushaltEingangsRechnung0112VstAbzugProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_VstAbzugProzent_QNAME, BigDecimal.class, HaushaltEingangsRechnung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Benutzer", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Benutzer(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Benutzer_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsText", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112BuchungsText(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_BuchungsText_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungsart", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Buchungsart(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Buchungsart_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FaelligkeitsDatum", scope = HaushaltsBuchung0112.class)
    public JAXBElement<XMLGregorianCalendar> createHaushaltsBuchung0112FaelligkeitsDatum(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_HaushaltsBuchung0112_FaelligkeitsDatum_QNAME, XMLGregorianCalendar.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenBrutto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenBrutto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenNetto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenNetto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenUst", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112HabenUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_HabenUst_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstBrutto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstBrutto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstNetto", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstNetto_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstUst", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112IstUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsBuchung0112_IstUst_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112UstArt(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_UstArt_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsBuchung0112.class)
    public JAXBElement<Short> createHaushaltsBuchung0112UstKz(Short value) {
        return new JAXBElement<Short>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Short.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltsBuchung0112.class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0112UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltEingangsRechnung0112_UstProzent_QNAME, BigDecimal.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsweg", scope = HaushaltsBuchung0112.class)
    public JAXBElement<String> createHaushaltsBuchung0112Zahlungsweg(String value) {
        return new JAXBElement<String>(_HaushaltsBuchung0112_Zahlungsweg_QNAME, String.class, HaushaltsBuchung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Beleg", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112Beleg(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_Beleg_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Fuer", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112Fuer(String value) {
        return new JAXBElement<String>(_HaushaltBestellung0112_Fuer_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112LieferantName(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_LieferantName_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantNr", scope = HaushaltBestellung0112.class)
    public JAXBElement<Integer> createHaushaltBestellung0112LieferantNr(Integer value) {
        return new JAXBElement<Integer>(_HaushaltBestellung0112_LieferantNr_QNAME, Integer.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PositionsText", scope = HaushaltBestellung0112.class)
    public JAXBElement<String> createHaushaltBestellung0112PositionsText(String value) {
        return new JAXBElement<String>(_HaushaltEingangsRechnung0112_PositionsText_QNAME, String.class, HaushaltBestellung0112.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAbteilung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Abteilung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnordnungsBefugter(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_AnordnungsBefugter_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnsatz(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Ansatz_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoAnsatzBezeichnung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_AnsatzBezeichnung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoDeckungsKreis(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_DeckungsKreis_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoGenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_GenehmigterVoranschlag_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoHaushaltskonto(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Haushaltskonto_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoHinweis(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Hinweis_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoKreditRest(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_KreditRest_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPolitischerReferent(String value) {
        return new JAXBElement<String>(_FindKoreDatenByKriterienRequest0110_PolitischerReferent_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPost(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Post_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoPostBezeichnung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_PostBezeichnung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoUntergliederung(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_Untergliederung_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsKonto.class)
    public JAXBElement<Integer> createHaushaltsKontoUstKz(Integer value) {
        return new JAXBElement<Integer>(_HaushaltEingangsRechnung0112_UstKz_QNAME, Integer.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoUstProz(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_UstProz_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoVaRaQuerschnitt(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_VaRaQuerschnitt_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerfuegbarerVoranschlag", scope = HaushaltsKonto.class)
    public JAXBElement<BigDecimal> createHaushaltsKontoVerfuegbarerVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_HaushaltsKonto_VerfuegbarerVoranschlag_QNAME, BigDecimal.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = HaushaltsKonto.class)
    public JAXBElement<String> createHaushaltsKontoVerguetungsKennzeichen(String value) {
        return new JAXBElement<String>(_HaushaltsKonto_VerguetungsKennzeichen_QNAME, String.class, HaushaltsKonto.class, value);
    }

    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0112.class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0112Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<ArrayOfHaushaltBestellung0112>(_Haushaltskonto0112_Bestellungen_QNAME, ArrayOfHaushaltBestellung0112.class, Haushaltskonto0112.class, value);
    }

}
