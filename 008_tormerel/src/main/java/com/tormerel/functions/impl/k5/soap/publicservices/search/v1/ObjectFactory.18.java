package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.namespace.QName;

/**
 * Builds JAXB element wrappers for the search service's account, posting and invoice elements.
 */
@XmlRegistry
public class ObjectFactory {
    private final static QName HABEN_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenBrutto");
    private final static QName HABEN_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenNetto");
    private final static QName HABEN_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "HabenUst");
    private final static QName IST_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstBrutto");
    private final static QName IST_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstNetto");
    private final static QName IST_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "IstUst");
    private final static QName LIEFERANT_NAME_QNAME = new QName("http://www.k-5.at/publicservices/search", "LieferantName");
    private final static QName RECHNUNG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungBrutto");
    private final static QName RECHNUNG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungNetto");
    private final static QName RECHNUNG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "RechnungUst");
    private final static QName SALDO_VORTRAG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragBrutto");
    private final static QName SALDO_VORTRAG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragNetto");
    private final static QName SALDO_VORTRAG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "SaldoVortragUst");
    private final static QName SOLL_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollBrutto");
    private final static QName SOLL_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollNetto");
    private final static QName SOLL_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "SollUst");
    private final static QName USTART_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstArt");
    private final static QName UST_PROZENT_QNAME = new QName("http://www.k-5.at/publicservices/search", "UstProzent");
    private final static QName ZAHLUNG_BRUTTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungBrutto");
    private final static QName ZAHLUNG_NETTO_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungNetto");
    private final static QName ZAHLUNG_UST_QNAME = new QName("http://www.k-5.at/publicservices/search", "ZahlungUst");
    private final static QName ZAHLUNGSWEG_QNAME = new QName("http://www.k-5.at/publicservices/search", "Zahlungsweg");
    private final static QName HAUSHALTSKONTEN_QNAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
    private final static QName ABTEILUNG_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AbteilungBez");
    private final static QName ABTEILUNG_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AbteilungKz");
    private final static QName ANORDNUNGS_BEFUGTER_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterBez");
    private final static QName ANORDNUNGS_BEFUGTER_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugterKz");
    private final static QName ANSATZ_NAME = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
    private final static QName ANSATZ_BEZEICHNUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
    private final static QName BESTELLUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Bestellungen");
    private final static QName BUCHUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
    private final static QName DECKUNGS_KREIS_NAME = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
    private final static QName GENEHMIGTER_VORANSCHLAG_NAME = new QName("http://www.k-5.at/publicservices/search", "GenehmigterVoranschlag");
    private final static QName HAUSHALTSKONTO_NAME = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonto");
    private final static QName HINWEIS_NAME = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
    private final static QName KREDIT_REST_NAME = new QName("http://www.k-5.at/publicservices/search", "KreditRest");
    private final static QName POLITISCHER_REFERENT_BEZ_NAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentBez");
    private final static QName POLITISCHER_REFERENT_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferentKz");
    private final static QName POST_NAME = new QName("http://www.k-5.at/publicservices/search", "Post");
    private final static QName POST_BEZEICHNUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
    private final static QName RECHNUNGEN_NAME = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
    private final static QName SUMME_HABEN_NAME = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
    private final static QName SUMME_IST_NAME = new QName("http://www.k-5.at/publicservices/search", "SummeIst");
    private final static QName UNTERGLIEDERUNG_NAME = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
    private final static QName UST_KZ_NAME = new QName("http://www.k-5.at/publicservices/search", "UstKz");
    private final static QName UST_PROZ_NAME = new QName("http://www.k-5.at/publicservices/search", "UstProz");

    /**
     * Create a JAXBElement for HABEN_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HABEN_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HABEN_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HABEN_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HabenUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205HabenUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(HABEN_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for IST_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement IST_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "IstUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205IstUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(IST_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for LIEFERANT_NAME_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement LIEFERANT_NAME.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "LieferantName", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205LieferantName(String value) {
        return new JAXBElement<String>(LIEFERANT_NAME_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "RechnungUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205RechnungUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(RECHNUNG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SALDO_VORTRAG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SALDO_VORTRAG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SaldoVortragUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SaldoVortragUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SALDO_VORTRAG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for SOLL_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SOLL_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SollUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205SollUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SOLL_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for USTART_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement USTART.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstArt", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205UstArt(String value) {
        return new JAXBElement<String>(USTART_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for UST_KZ_NAME.
     * 
     * @param ustKz
     *     A Short instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<Short> createHaushaltsBuchung0205UstKz(Short ustKz) {
        return new JAXBElement<Short>(UST_KZ_NAME, Short.class, HaushaltsBuchung0205 .class, ustKz);
    }

    /**
     * Create a JAXBElement for UST_PROZENT_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_PROZENT.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProzent", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205UstProzent(BigDecimal value) {
        return new JAXBElement<BigDecimal>(UST_PROZENT_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_BRUTTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_BRUTTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungBrutto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungBrutto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_BRUTTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_NETTO_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_NETTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungNetto", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungNetto(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_NETTO_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNG_UST_QNAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNG_UST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlungUst", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<BigDecimal> createHaushaltsBuchung0205ZahlungUst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(ZAHLUNG_UST_QNAME, BigDecimal.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for ZAHLUNGSWEG_QNAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ZAHLUNGSWEG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zahlungsweg", scope = HaushaltsBuchung0205 .class)
    public JAXBElement<String> createHaushaltsBuchung0205Zahlungsweg(String value) {
        return new JAXBElement<String>(ZAHLUNGSWEG_QNAME, String.class, HaushaltsBuchung0205 .class, value);
    }

    /**
     * Create a JAXBElement for HAUSHALTSKONTEN_QNAME.
     * 
     * @param value
     *     An ArrayOfHaushaltskonto0205 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HAUSHALTSKONTEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0205 .class)
    public JAXBElement<ArrayOfHaushaltskonto0205> createFindHaushaltskontenByKriterienResp0205Haushaltskonten(ArrayOfHaushaltskonto0205 value) {
        return new JAXBElement<ArrayOfHaushaltskonto0205>(HAUSHALTSKONTEN_QNAME, ArrayOfHaushaltskonto0205 .class, FindHaushaltskontenByKriterienResp0205 .class, value);
    }

    /**
     * Create a JAXBElement for ABTEILUNG_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ABTEILUNG_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AbteilungBez(String value) {
        return new JAXBElement<String>(ABTEILUNG_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ABTEILUNG_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ABTEILUNG_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AbteilungKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AbteilungKz(String value) {
        return new JAXBElement<String>(ABTEILUNG_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANORDNUNGS_BEFUGTER_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANORDNUNGS_BEFUGTER_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnordnungsBefugterBez(String value) {
        return new JAXBElement<String>(ANORDNUNGS_BEFUGTER_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANORDNUNGS_BEFUGTER_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANORDNUNGS_BEFUGTER_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugterKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnordnungsBefugterKz(String value) {
        return new JAXBElement<String>(ANORDNUNGS_BEFUGTER_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANSATZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANSATZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Ansatz(String value) {
        return new JAXBElement<String>(ANSATZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for ANSATZ_BEZEICHNUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement ANSATZ_BEZEICHNUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203AnsatzBezeichnung(String value) {
        return new JAXBElement<String>(ANSATZ_BEZEICHNUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for BESTELLUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltBestellung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement BESTELLUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Bestellungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltBestellung0112> createHaushaltskonto0203Bestellungen(ArrayOfHaushaltBestellung0112 value) {
        return new JAXBElement<ArrayOfHaushaltBestellung0112>(BESTELLUNGEN_NAME, ArrayOfHaushaltBestellung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for BUCHUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltsBuchung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement BUCHUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltsBuchung0112> createHaushaltskonto0203Buchungen(ArrayOfHaushaltsBuchung0112 value) {
        return new JAXBElement<ArrayOfHaushaltsBuchung0112>(BUCHUNGEN_NAME, ArrayOfHaushaltsBuchung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for DECKUNGS_KREIS_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement DECKUNGS_KREIS.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203DeckungsKreis(String value) {
        return new JAXBElement<String>(DECKUNGS_KREIS_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for GENEHMIGTER_VORANSCHLAG_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement GENEHMIGTER_VORANSCHLAG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "GenehmigterVoranschlag", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203GenehmigterVoranschlag(BigDecimal value) {
        return new JAXBElement<BigDecimal>(GENEHMIGTER_VORANSCHLAG_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for HAUSHALTSKONTO_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HAUSHALTSKONTO.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Haushaltskonto(String value) {
        return new JAXBElement<String>(HAUSHALTSKONTO_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for HINWEIS_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement HINWEIS.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Hinweis(String value) {
        return new JAXBElement<String>(HINWEIS_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for KREDIT_REST_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement KREDIT_REST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "KreditRest", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203KreditRest(BigDecimal value) {
        return new JAXBElement<BigDecimal>(KREDIT_REST_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POLITISCHER_REFERENT_BEZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POLITISCHER_REFERENT_BEZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentBez", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PolitischerReferentBez(String value) {
        return new JAXBElement<String>(POLITISCHER_REFERENT_BEZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POLITISCHER_REFERENT_KZ_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POLITISCHER_REFERENT_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferentKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PolitischerReferentKz(String value) {
        return new JAXBElement<String>(POLITISCHER_REFERENT_KZ_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POST_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Post(String value) {
        return new JAXBElement<String>(POST_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for POST_BEZEICHNUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement POST_BEZEICHNUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203PostBezeichnung(String value) {
        return new JAXBElement<String>(POST_BEZEICHNUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for RECHNUNGEN_NAME.
     * 
     * @param value
     *     An ArrayOfHaushaltEingangsRechnung0112 instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement RECHNUNGEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0203 .class)
    public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0203Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
        return new JAXBElement<ArrayOfHaushaltEingangsRechnung0112>(RECHNUNGEN_NAME, ArrayOfHaushaltEingangsRechnung0112 .class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for SUMME_HABEN_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SUMME_HABEN.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203SummeHaben(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SUMME_HABEN_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for SUMME_IST_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement SUMME_IST.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203SummeIst(BigDecimal value) {
        return new JAXBElement<BigDecimal>(SUMME_IST_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UNTERGLIEDERUNG_NAME.
     * 
     * @param value
     *     A String instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UNTERGLIEDERUNG.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = Haushaltskonto0203 .class)
    public JAXBElement<String> createHaushaltskonto0203Untergliederung(String value) {
        return new JAXBElement<String>(UNTERGLIEDERUNG_NAME, String.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UST_KZ_NAME.
     * 
     * @param value
     *     An Integer instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_KZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstKz", scope = Haushaltskonto0203 .class)
    public JAXBElement<Integer> createHaushaltskonto0203UstKz(Integer value) {
        return new JAXBElement<Integer>(UST_KZ_NAME, Integer.class, Haushaltskonto0203 .class, value);
    }

    /**
     * Create a JAXBElement for UST_PROZ_NAME.
     * 
     * @param value
     *     A BigDecimal instance to be used for the JAXBElement instance value.
     * @return
     *     JAXBElement UST_PROZ.
     */
    @XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "UstProz", scope = Haushaltskonto0203 .class)
    public JAXBElement<BigDecimal> createHaushaltskonto0203UstProz(BigDecimal value) {
        return new JAXBElement<BigDecimal>(UST_PROZ_NAME, BigDecimal.class, Haushaltskonto0203 .class, value);
    }

}
