package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in this package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups. Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private static final QName steuerobjektResultListName = new QName("http://www.k-5.at/publicservices/search", "SteuerobjektResultList");
	private static final QName abgabenName = new QName("http://www.k-5.at/publicservices/search", "Abgaben");
	private static final QName namensErgaenzungName = new QName("http://www.k-5.at/publicservices/search", "NamensErgaenzung");
	private static final QName objektAdresseName = new QName("http://www.k-5.at/publicservices/search", "ObjektAdresse");
	private static final QName objektBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "ObjektBezeichnung");
	private static final QName zustellbevollmaechtigterName = new QName("http://www.k-5.at/publicservices/search", "Zustellbevollmaechtigter");
	private static final QName kundeName = new QName("http://www.k-5.at/publicservices/search", "Kunde");
	private static final QName steuerobjekteName = new QName("http://www.k-5.at/publicservices/search", "Steuerobjekte");
	private static final QName zaehlernummerName = new QName("http://www.k-5.at/publicservices/search", "Zaehlernummer");
	private static final QName ansatzName = new QName("http://www.k-5.at/publicservices/search", "Ansatz");
	private static final QName ansatzBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "AnsatzBezeichnung");
	private static final QName buchungenName = new QName("http://www.k-5.at/publicservices/search", "Buchungen");
	private static final QName deckungsKreisName = new QName("http://www.k-5.at/publicservices/search", "DeckungsKreis");
	private static final QName hinweisName = new QName("http://www.k-5.at/publicservices/search", "Hinweis");
	private static final QName postName = new QName("http://www.k-5.at/publicservices/search", "Post");
	private static final QName postBezeichnungName = new QName("http://www.k-5.at/publicservices/search", "PostBezeichnung");
	private static final QName rechnungenName = new QName("http://www.k-5.at/publicservices/search", "Rechnungen");
	private static final QName summeHabenName = new QName("http://www.k-5.at/publicservices/search", "SummeHaben");
	private static final QName summeIstName = new QName("http://www.k-5.at/publicservices/search", "SummeIst");
	private static final QName untergliederungName = new QName("http://www.k-5.at/publicservices/search", "Untergliederung");
	private static final QName vaRaQuerschnittName = new QName("http://www.k-5.at/publicservices/search", "VaRaQuerschnitt");
	private static final QName verguetungsKennzeichenQName = new QName("http://www.k-5.at/publicservices/search", "VerguetungsKennzeichen");
	private static final QName wirksamBisDatumName = new QName("http://www.k-5.at/publicservices/search", "WirksamBisDatum");
	private static final QName haushaltskontenName = new QName("http://www.k-5.at/publicservices/search", "Haushaltskonten");
	private static final QName betragBisQName = new QName("http://www.k-5.at/publicservices/search", "BetragBis");
	private static final QName betragVonQName = new QName("http://www.k-5.at/publicservices/search", "BetragVon");
	private static final QName buchungsDatumBisQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumBis");
	private static final QName buchungsDatumVonQName = new QName("http://www.k-5.at/publicservices/search", "BuchungsDatumVon");
	private static final QName buchungstextQName = new QName("http://www.k-5.at/publicservices/search", "Buchungstext");
	private static final QName abteilungName = new QName("http://www.k-5.at/publicservices/search", "Abteilung");
	private static final QName anordnungsBefugterName = new QName("http://www.k-5.at/publicservices/search", "AnordnungsBefugter");
	private static final QName artName = new QName("http://www.k-5.at/publicservices/search", "Art");
	private static final QName politischerReferentName = new QName("http://www.k-5.at/publicservices/search", "PolitischerReferent");
	private static final QName ablesekennzeichenName = new QName("http://www.k-5.at/publicservices/search", "Ablesekennzeichen");
	private static final QName endstandsDatumName = new QName("http://www.k-5.at/publicservices/search", "EndstandsDatum");
	private static final QName zeitraumName = new QName("http://www.k-5.at/publicservices/search", "Zeitraum");
	private static final QName zwischenAblesungName = new QName("http://www.k-5.at/publicservices/search", "ZwischenAblesung");
	private static final QName fabrikatName = new QName("http://www.k-5.at/publicservices/search", "Fabrikat");
	private static final QName versorgerkreisName = new QName("http://www.k-5.at/publicservices/search", "Versorgerkreis");
	private static final QName wasseranschlussDatumName = new QName("http://www.k-5.at/publicservices/search", "WasseranschlussDatum");
	private static final QName wassergenossenschaftName = new QName("http://www.k-5.at/publicservices/search", "Wassergenossenschaft");
	private static final QName zaehlerverbraeucheName = new QName("http://www.k-5.at/publicservices/search", "Zaehlerverbraeuche");
	private static final QName zahlerEinbauDatumName = new QName("http://www.k-5.at/publicservices/search", "ZahlerEinbauDatum");

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltsBuchung0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungen", scope = Haushaltskonto0112 .class)
	public JAXBElement<ArrayOfHaushaltsBuchung0112> createHaushaltskonto0112Buchungen(ArrayOfHaushaltsBuchung0112 value) {
		return new JAXBElement<ArrayOfHaushaltsBuchung0112>(buchungenName, ArrayOfHaushaltsBuchung0112.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltEingangsRechnung0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Rechnungen", scope = Haushaltskonto0112 .class)
	public JAXBElement<ArrayOfHaushaltEingangsRechnung0112> createHaushaltskonto0112Rechnungen(ArrayOfHaushaltEingangsRechnung0112 value) {
		return new JAXBElement<ArrayOfHaushaltEingangsRechnung0112>(rechnungenName, ArrayOfHaushaltEingangsRechnung0112.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeHaben", scope = Haushaltskonto0112 .class)
	public JAXBElement<BigDecimal> createHaushaltskonto0112SummeHaben(BigDecimal value) {
		return new JAXBElement<BigDecimal>(summeHabenName, BigDecimal.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SummeIst", scope = Haushaltskonto0112 .class)
	public JAXBElement<BigDecimal> createHaushaltskonto0112SummeIst(BigDecimal value) {
		return new JAXBElement<BigDecimal>(summeIstName, BigDecimal.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WirksamBisDatum", scope = Haushaltskonto0112 .class)
	public JAXBElement<XMLGregorianCalendar> createHaushaltskonto0112WirksamBisDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(wirksamBisDatumName, XMLGregorianCalendar.class, Haushaltskonto0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfHaushaltskonto0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonten", scope = FindHaushaltskontenByKriterienResp0112 .class)
	public JAXBElement<ArrayOfHaushaltskonto0112> createFindHaushaltskontenByKriterienResp0112Haushaltskonten(ArrayOfHaushaltskonto0112 value) {
		return new JAXBElement<ArrayOfHaushaltskonto0112>(haushaltskontenName, ArrayOfHaushaltskonto0112.class, FindHaushaltskontenByKriterienResp0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAbteilung(String value) {
		return new JAXBElement<String>(abteilungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnordnungsBefugter(String value) {
		return new JAXBElement<String>(anordnungsBefugterName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ansatz", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnsatz(String value) {
		return new JAXBElement<String>(ansatzName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnsatzBezeichnung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqAnsatzBezeichnung(String value) {
		return new JAXBElement<String>(ansatzBezeichnungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "DeckungsKreis", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqDeckungsKreis(String value) {
		return new JAXBElement<String>(deckungsKreisName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Hinweis", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqHinweis(String value) {
		return new JAXBElement<String>(hinweisName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PolitischerReferent", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPolitischerReferent(String value) {
		return new JAXBElement<String>(politischerReferentName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Post", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPost(String value) {
		return new JAXBElement<String>(postName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "PostBezeichnung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqPostBezeichnung(String value) {
		return new JAXBElement<String>(postBezeichnungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Untergliederung", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqUntergliederung(String value) {
		return new JAXBElement<String>(untergliederungName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VaRaQuerschnitt", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqVaRaQuerschnitt(String value) {
		return new JAXBElement<String>(vaRaQuerschnittName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VerguetungsKennzeichen", scope = FindHaushaltskontenByKriterienReq.class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReqVerguetungsKennzeichen(String value) {
		return new JAXBElement<String>(verguetungsKennzeichenQName, String.class, FindHaushaltskontenByKriterienReq.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragBis", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0112BetragBis(BigDecimal value) {
		return new JAXBElement<BigDecimal>(betragBisQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BetragVon", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<BigDecimal> createFindHaushaltskontenByKriterienReq0112BetragVon(BigDecimal value) {
		return new JAXBElement<BigDecimal>(betragVonQName, BigDecimal.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumBis", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0112BuchungsDatumBis(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(buchungsDatumBisQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "BuchungsDatumVon", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<XMLGregorianCalendar> createFindHaushaltskontenByKriterienReq0112BuchungsDatumVon(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(buchungsDatumVonQName, XMLGregorianCalendar.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Buchungstext", scope = FindHaushaltskontenByKriterienReq0112 .class)
	public JAXBElement<String> createFindHaushaltskontenByKriterienReq0112Buchungstext(String value) {
		return new JAXBElement<String>(buchungstextQName, String.class, FindHaushaltskontenByKriterienReq0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Ablesekennzeichen", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Ablesekennzeichen(String value) {
		return new JAXBElement<String>(ablesekennzeichenName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "EndstandsDatum", scope = Zaehlerstand0112 .class)
	public JAXBElement<XMLGregorianCalendar> createZaehlerstand0112EndstandsDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(endstandsDatumName, XMLGregorianCalendar.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlernummer", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Zaehlernummer(String value) {
		return new JAXBElement<String>(zaehlernummerName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zeitraum", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112Zeitraum(String value) {
		return new JAXBElement<String>(zeitraumName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZwischenAblesung", scope = Zaehlerstand0112 .class)
	public JAXBElement<String> createZaehlerstand0112ZwischenAblesung(String value) {
		return new JAXBElement<String>(zwischenAblesungName, String.class, Zaehlerstand0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Fabrikat", scope = Wasser.class)
	public JAXBElement<String> createWasserFabrikat(String value) {
		return new JAXBElement<String>(fabrikatName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Versorgerkreis", scope = Wasser.class)
	public JAXBElement<String> createWasserVersorgerkreis(String value) {
		return new JAXBElement<String>(versorgerkreisName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "WasseranschlussDatum", scope = Wasser.class)
	public JAXBElement<XMLGregorianCalendar> createWasserWasseranschlussDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(wasseranschlussDatumName, XMLGregorianCalendar.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Wassergenossenschaft", scope = Wasser.class)
	public JAXBElement<String> createWasserWassergenossenschaft(String value) {
		return new JAXBElement<String>(wassergenossenschaftName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlernummer", scope = Wasser.class)
	public JAXBElement<String> createWasserZaehlernummer(String value) {
		return new JAXBElement<String>(zaehlernummerName, String.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfZaehlerstand0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zaehlerverbraeuche", scope = Wasser.class)
	public JAXBElement<ArrayOfZaehlerstand0112> createWasserZaehlerverbraeuche(ArrayOfZaehlerstand0112 value) {
		return new JAXBElement<ArrayOfZaehlerstand0112>(zaehlerverbraeucheName, ArrayOfZaehlerstand0112.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ZahlerEinbauDatum", scope = Wasser.class)
	public JAXBElement<XMLGregorianCalendar> createWasserZahlerEinbauDatum(XMLGregorianCalendar value) {
		return new JAXBElement<XMLGregorianCalendar>(zahlerEinbauDatumName, XMLGregorianCalendar.class, Wasser.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "NamensErgaenzung", scope = SteuerobjektBase0109.class)
	public JAXBElement<String> createSteuerobjektBase0109NamensErgaenzung(String value) {
		return new JAXBElement<String>(namensErgaenzungName, String.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Adresse0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektAdresse", scope = SteuerobjektBase0109.class)
	public JAXBElement<Adresse0109> createSteuerobjektBase0109ObjektAdresse(Adresse0109 value) {
		return new JAXBElement<Adresse0109>(objektAdresseName, Adresse0109.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ObjektBezeichnung", scope = SteuerobjektBase0109.class)
	public JAXBElement<String> createSteuerobjektBase0109ObjektBezeichnung(String value) {
		return new JAXBElement<String>(objektBezeichnungName, String.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Person0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Zustellbevollmaechtigter", scope = SteuerobjektBase0109.class)
	public JAXBElement<Person0109> createSteuerobjektBase0109Zustellbevollmaechtigter(Person0109 value) {
		return new JAXBElement<Person0109>(zustellbevollmaechtigterName, Person0109.class, SteuerobjektBase0109.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfAbgabe0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgaben", scope = Steuerobjekt0112 .class)
	public JAXBElement<ArrayOfAbgabe0112> createSteuerobjekt0112Abgaben(ArrayOfAbgabe0112 value) {
		return new JAXBElement<ArrayOfAbgabe0112>(abgabenName, ArrayOfAbgabe0112.class, Steuerobjekt0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link Person0109 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Kunde", scope = SteuerobjektResult0112 .class)
	public JAXBElement<Person0109> createSteuerobjektResult0112Kunde(Person0109 value) {
		return new JAXBElement<Person0109>(kundeName, Person0109.class, SteuerobjektResult0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjekt0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekte", scope = SteuerobjektResult0112 .class)
	public JAXBElement<ArrayOfSteuerobjekt0112> createSteuerobjektResult0112Steuerobjekte(ArrayOfSteuerobjekt0112 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0112>(steuerobjekteName, ArrayOfSteuerobjekt0112.class, SteuerobjektResult0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfSteuerobjektResult0112 }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResultList", scope = FindSteuerobjektAbgabenByKriterienResp0112 .class)
	public JAXBElement<ArrayOfSteuerobjektResult0112> createFindSteuerobjektAbgabenByKriterienResp0112SteuerobjektResultList(ArrayOfSteuerobjektResult0112 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0112>(steuerobjektResultListName, ArrayOfSteuerobjektResult0112.class, FindSteuerobjektAbgabenByKriterienResp0112 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abteilung", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110Abteilung(String value) {
		return new JAXBElement<String>(abteilungName, String.class, KoreDaten0110 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "AnordnungsBefugter", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110AnordnungsBefugter(String value) {
		return new JAXBElement<String>(anordnungsBefugterName, String.class, KoreDaten0110 .class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Art", scope = KoreDaten0110 .class)
	public JAXBElement<String> createKoreDaten0110Art(String value) {
		return new JAXBElement<String>(artName, String.class, KoreDaten0110 .class, value);
	}

}
