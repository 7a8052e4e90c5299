package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName arrayOfHaushaltskonto0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfHaushaltskonto_02_05");

	private final static QName haushaltskonto0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Haushaltskonto_02_05");

	private final static QName arrayOfHaushaltsBuchung0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfHaushaltsBuchung_02_05");

	private final static QName haushaltsBuchung0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "HaushaltsBuchung_02_05");

	private final static QName findFibuKennzeichenByKriterienReq0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindFibuKennzeichenByKriterienReq_02_05");

	private final static QName findFibuKennzeichenByKriterienResp0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindFibuKennzeichenByKriterienResp_02_05");

	private final static QName arrayOfFibuKennzeichen0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfFibuKennzeichen_02_05");

	private final static QName fibuKennzeichen0205_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "FibuKennzeichen_02_05");

	private final static QName findVermoegenskontenByKriterienReq0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienReq_02_12");

	private final static QName findVermoegenskontenByKriterienResp0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienResp_02_12");

	private final static QName arrayOfVermoegensKonto0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfVermoegensKonto_02_12");

	private final static QName vermoegensKonto0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "VermoegensKonto_02_12");
	private final static QName findVorhabenByKriterienReq0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVorhabenByKriterienReq_02_12");

	private final static QName findVorhabenByKriterienResp0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVorhabenByKriterienResp_02_12");

	private final static QName arrayOfVorhaben0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfVorhaben_02_12");

	private final static QName vorhaben0212_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Vorhaben_02_12");

	private final static QName findPersonenByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindPersonenByKriterienRequest_02_20");

	private final static QName findPersonenByKriterienResponse0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindPersonenByKriterienResponse_02_20");

	private final static QName arrayOfPerson0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "ArrayOfPerson_02_20");

	private final static QName person0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Person_02_20");

	private final static QName findSteuerobjekteByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjekteByKriterienRequest_02_20");

	private final static QName findSteuerobjektAbgabenByKriterienResp0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjektAbgabenByKriterienResp_02_20");

	private final static QName arrayOfSteuerobjektResult0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjektResult_02_20");

	private final static QName steuerobjektResult0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"SteuerobjektResult_02_20");

	private final static QName arrayOfSteuerobjekt0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjekt_02_20");

	private final static QName steuerobjekt0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Steuerobjekt_02_20");

	private final static QName findAbgabenByKriterienRequest0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindAbgabenByKriterienRequest_02_20");

	private final static QName findGraeberByKriterienResp0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindGraeberByKriterienResp_02_20");

	private final static QName findVermoegenskontenByKriterienReq0220_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindVermoegenskontenByKriterienReq_02_20");

	private final static QName findAbgabenByKriterienRequest0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindAbgabenByKriterienRequest_02_21");

	private final static QName findSteuerobjektAbgabenByKriterienResp0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"FindSteuerobjektAbgabenByKriterienResp_02_21");

	private final static QName arrayOfSteuerobjektResult0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjektResult_02_21");

	private final static QName steuerobjektResult0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"SteuerobjektResult_02_21");

	private final static QName arrayOfSteuerobjekt0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfSteuerobjekt_02_21");

	private final static QName steuerobjekt0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Steuerobjekt_02_21");

	private final static QName arrayOfAbgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "ArrayOfAbgabe_02_21");

	private final static QName abgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "Abgabe_02_21");

	private final static QName mtAbgabe0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search", "MTAbgabe_02_21");

	private final static QName arrayOfAbg22TarifZeile0221_QNAME = new QName(
			"http://www.k-5.at/publicservices/search",
			"ArrayOfAbg22TarifZeile_02_21");

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltskonto_02_05")
	public JAXBElement<ArrayOfHaushaltskonto0205> createArrayOfHaushaltskonto0205(
			ArrayOfHaushaltskonto0205 value) {
		return new JAXBElement<ArrayOfHaushaltskonto0205>(
				arrayOfHaushaltskonto0205_QNAME,
				ArrayOfHaushaltskonto0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Haushaltskonto_02_05")
	public JAXBElement<Haushaltskonto0205> createHaushaltskonto0205(
			Haushaltskonto0205 value) {
		return new JAXBElement<Haushaltskonto0205>(
				haushaltskonto0205_QNAME,
				Haushaltskonto0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfHaushaltsBuchung_02_05")
	public JAXBElement<ArrayOfHaushaltsBuchung0205> createArrayOfHaushaltsBuchung0205(
			ArrayOfHaushaltsBuchung0205 value) {
		return new JAXBElement<ArrayOfHaushaltsBuchung0205>(
				arrayOfHaushaltsBuchung0205_QNAME,
				ArrayOfHaushaltsBuchung0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "HaushaltsBuchung_02_05")
	public JAXBElement<HaushaltsBuchung0205> createHaushaltsBuchung0205(
			HaushaltsBuchung0205 value) {
		return new JAXBElement<HaushaltsBuchung0205>(
				haushaltsBuchung0205_QNAME,
				HaushaltsBuchung0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindFibuKennzeichenByKriterienReq_02_05")
	public JAXBElement<FindFibuKennzeichenByKriterienReq0205> createFindFibuKennzeichenByKriterienReq0205(
			FindFibuKennzeichenByKriterienReq0205 value) {
		return new JAXBElement<FindFibuKennzeichenByKriterienReq0205>(
				findFibuKennzeichenByKriterienReq0205_QNAME,
				FindFibuKennzeichenByKriterienReq0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindFibuKennzeichenByKriterienResp_02_05")
	public JAXBElement<FindFibuKennzeichenByKriterienResp0205> createFindFibuKennzeichenByKriterienResp0205(
			FindFibuKennzeichenByKriterienResp0205 value) {
		return new JAXBElement<FindFibuKennzeichenByKriterienResp0205>(
				findFibuKennzeichenByKriterienResp0205_QNAME,
				FindFibuKennzeichenByKriterienResp0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfFibuKennzeichen_02_05")
	public JAXBElement<ArrayOfFibuKennzeichen0205> createArrayOfFibuKennzeichen0205(
			ArrayOfFibuKennzeichen0205 value) {
		return new JAXBElement<ArrayOfFibuKennzeichen0205>(
				arrayOfFibuKennzeichen0205_QNAME,
				ArrayOfFibuKennzeichen0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FibuKennzeichen_02_05")
	public JAXBElement<FibuKennzeichen0205> createFibuKennzeichen0205(
			FibuKennzeichen0205 value) {
		return new JAXBElement<FibuKennzeichen0205>(
				fibuKennzeichen0205_QNAME,
				FibuKennzeichen0205.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienReq_02_12")
	public JAXBElement<FindVermoegenskontenByKriterienReq0212> createFindVermoegenskontenByKriterienReq0212(
			FindVermoegenskontenByKriterienReq0212 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienReq0212>(
				findVermoegenskontenByKriterienReq0212_QNAME,
				FindVermoegenskontenByKriterienReq0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienResp_02_12")
	public JAXBElement<FindVermoegenskontenByKriterienResp0212> createFindVermoegenskontenByKriterienResp0212(
			FindVermoegenskontenByKriterienResp0212 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienResp0212>(
				findVermoegenskontenByKriterienResp0212_QNAME,
				FindVermoegenskontenByKriterienResp0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVermoegensKonto_02_12")
	public JAXBElement<ArrayOfVermoegensKonto0212> createArrayOfVermoegensKonto0212(
			ArrayOfVermoegensKonto0212 value) {
		return new JAXBElement<ArrayOfVermoegensKonto0212>(
				arrayOfVermoegensKonto0212_QNAME,
				ArrayOfVermoegensKonto0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "VermoegensKonto_02_12")
	public JAXBElement<VermoegensKonto0212> createVermoegensKonto0212(
			VermoegensKonto0212 value) {
		return new JAXBElement<VermoegensKonto0212>(
				vermoegensKonto0212_QNAME,
				VermoegensKonto0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienReq_02_12")
	public JAXBElement<FindVorhabenByKriterienReq0212> createFindVorhabenByKriterienReq0212(
			FindVorhabenByKriterienReq0212 value) {
		return new JAXBElement<FindVorhabenByKriterienReq0212>(
				findVorhabenByKriterienReq0212_QNAME,
				FindVorhabenByKriterienReq0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVorhabenByKriterienResp_02_12")
	public JAXBElement<FindVorhabenByKriterienResp0212> createFindVorhabenByKriterienResp0212(
			FindVorhabenByKriterienResp0212 value) {
		return new JAXBElement<FindVorhabenByKriterienResp0212>(
				findVorhabenByKriterienResp0212_QNAME,
				FindVorhabenByKriterienResp0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfVorhaben_02_12")
	public JAXBElement<ArrayOfVorhaben0212> createArrayOfVorhaben0212(
			ArrayOfVorhaben0212 value) {
		return new JAXBElement<ArrayOfVorhaben0212>(
				arrayOfVorhaben0212_QNAME,
				ArrayOfVorhaben0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Vorhaben_02_12")
	public JAXBElement<Vorhaben0212> createVorhaben0212(
			Vorhaben0212 value) {
		return new JAXBElement<Vorhaben0212>(
				vorhaben0212_QNAME,
				Vorhaben0212.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienRequest_02_20")
	public JAXBElement<FindPersonenByKriterienRequest0220> createFindPersonenByKriterienRequest0220(
			FindPersonenByKriterienRequest0220 value) {
		return new JAXBElement<FindPersonenByKriterienRequest0220>(
				findPersonenByKriterienRequest0220_QNAME,
				FindPersonenByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_02_20")
	public JAXBElement<FindPersonenByKriterienResponse0220> createFindPersonenByKriterienResponse0220(
			FindPersonenByKriterienResponse0220 value) {
		return new JAXBElement<FindPersonenByKriterienResponse0220>(
				findPersonenByKriterienResponse0220_QNAME,
				FindPersonenByKriterienResponse0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_02_20")
	public JAXBElement<ArrayOfPerson0220> createArrayOfPerson0220(
			ArrayOfPerson0220 value) {
		return new JAXBElement<ArrayOfPerson0220>(
				arrayOfPerson0220_QNAME,
				ArrayOfPerson0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_02_20")
	public JAXBElement<Person0220> createPerson0220(
			Person0220 value) {
		return new JAXBElement<Person0220>(
				person0220_QNAME,
				Person0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjekteByKriterienRequest_02_20")
	public JAXBElement<FindSteuerobjekteByKriterienRequest0220> createFindSteuerobjekteByKriterienRequest0220(
			FindSteuerobjekteByKriterienRequest0220 value) {
		return new JAXBElement<FindSteuerobjekteByKriterienRequest0220>(
				findSteuerobjekteByKriterienRequest0220_QNAME,
				FindSteuerobjekteByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_02_20")
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220> createFindSteuerobjektAbgabenByKriterienResp0220(
			FindSteuerobjektAbgabenByKriterienResp0220 value) {
		return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0220>(
				findSteuerobjektAbgabenByKriterienResp0220_QNAME,
				FindSteuerobjektAbgabenByKriterienResp0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_02_20")
	public JAXBElement<ArrayOfSteuerobjektResult0220> createArrayOfSteuerobjektResult0220(
			ArrayOfSteuerobjektResult0220 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0220>(
				arrayOfSteuerobjektResult0220_QNAME,
				ArrayOfSteuerobjektResult0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_02_20")
	public JAXBElement<SteuerobjektResult0220> createSteuerobjektResult0220(
			SteuerobjektResult0220 value) {
		return new JAXBElement<SteuerobjektResult0220>(
				steuerobjektResult0220_QNAME,
				SteuerobjektResult0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_02_20")
	public JAXBElement<ArrayOfSteuerobjekt0220> createArrayOfSteuerobjekt0220(
			ArrayOfSteuerobjekt0220 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0220>(
				arrayOfSteuerobjekt0220_QNAME,
				ArrayOfSteuerobjekt0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_02_20")
	public JAXBElement<Steuerobjekt0220> createSteuerobjekt0220(
			Steuerobjekt0220 value) {
		return new JAXBElement<Steuerobjekt0220>(
				steuerobjekt0220_QNAME,
				Steuerobjekt0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_02_20")
	public JAXBElement<FindAbgabenByKriterienRequest0220> createFindAbgabenByKriterienRequest0220(
			FindAbgabenByKriterienRequest0220 value) {
		return new JAXBElement<FindAbgabenByKriterienRequest0220>(
				findAbgabenByKriterienRequest0220_QNAME,
				FindAbgabenByKriterienRequest0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindGraeberByKriterienResp_02_20")
	public JAXBElement<FindGraeberByKriterienResp0220> createFindGraeberByKriterienResp0220(
			FindGraeberByKriterienResp0220 value) {
		return new JAXBElement<FindGraeberByKriterienResp0220>(
				findGraeberByKriterienResp0220_QNAME,
				FindGraeberByKriterienResp0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindVermoegenskontenByKriterienReq_02_20")
	public JAXBElement<FindVermoegenskontenByKriterienReq0220> createFindVermoegenskontenByKriterienReq0220(
			FindVermoegenskontenByKriterienReq0220 value) {
		return new JAXBElement<FindVermoegenskontenByKriterienReq0220>(
				findVermoegenskontenByKriterienReq0220_QNAME,
				FindVermoegenskontenByKriterienReq0220.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindAbgabenByKriterienRequest_02_21")
	public JAXBElement<FindAbgabenByKriterienRequest0221> createFindAbgabenByKriterienRequest0221(
			FindAbgabenByKriterienRequest0221 value) {
		return new JAXBElement<FindAbgabenByKriterienRequest0221>(
				findAbgabenByKriterienRequest0221_QNAME,
				FindAbgabenByKriterienRequest0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindSteuerobjektAbgabenByKriterienResp_02_21")
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221> createFindSteuerobjektAbgabenByKriterienResp0221(
			FindSteuerobjektAbgabenByKriterienResp0221 value) {
		return new JAXBElement<FindSteuerobjektAbgabenByKriterienResp0221>(
				findSteuerobjektAbgabenByKriterienResp0221_QNAME,
				FindSteuerobjektAbgabenByKriterienResp0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjektResult_02_21")
	public JAXBElement<ArrayOfSteuerobjektResult0221> createArrayOfSteuerobjektResult0221(
			ArrayOfSteuerobjektResult0221 value) {
		return new JAXBElement<ArrayOfSteuerobjektResult0221>(
				arrayOfSteuerobjektResult0221_QNAME,
				ArrayOfSteuerobjektResult0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "SteuerobjektResult_02_21")
	public JAXBElement<SteuerobjektResult0221> createSteuerobjektResult0221(
			SteuerobjektResult0221 value) {
		return new JAXBElement<SteuerobjektResult0221>(
				steuerobjektResult0221_QNAME,
				SteuerobjektResult0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfSteuerobjekt_02_21")
	public JAXBElement<ArrayOfSteuerobjekt0221> createArrayOfSteuerobjekt0221(
			ArrayOfSteuerobjekt0221 value) {
		return new JAXBElement<ArrayOfSteuerobjekt0221>(
				arrayOfSteuerobjekt0221_QNAME,
				ArrayOfSteuerobjekt0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Steuerobjekt_02_21")
	public JAXBElement<Steuerobjekt0221> createSteuerobjekt0221(
			Steuerobjekt0221 value) {
		return new JAXBElement<Steuerobjekt0221>(
				steuerobjekt0221_QNAME,
				Steuerobjekt0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbgabe_02_21")
	public JAXBElement<ArrayOfAbgabe0221> createArrayOfAbgabe0221(
			ArrayOfAbgabe0221 value) {
		return new JAXBElement<ArrayOfAbgabe0221>(
				arrayOfAbgabe0221_QNAME,
				ArrayOfAbgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abgabe_02_21")
	public JAXBElement<Abgabe0221> createAbgabe0221(
			Abgabe0221 value) {
		return new JAXBElement<Abgabe0221>(
				abgabe0221_QNAME,
				Abgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "MTAbgabe_02_21")
	public JAXBElement<MTAbgabe0221> createMTAbgabe0221(
			MTAbgabe0221 value) {
		return new JAXBElement<MTAbgabe0221>(
				mtAbgabe0221_QNAME,
				MTAbgabe0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfAbg22TarifZeile_02_21")
	public JAXBElement<ArrayOfAbg22TarifZeile0221> createArrayOfAbg22TarifZeile0221(
			ArrayOfAbg22TarifZeile0221 value) {
		return new JAXBElement<ArrayOfAbg22TarifZeile0221>(
				arrayOfAbg22TarifZeile0221_QNAME,
				ArrayOfAbg22TarifZeile0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Abg22TarifZeile_02_21")
	public JAXBElement<Abg22TarifZeile0221> createAbg22TarifZeile0221(
			Abg22TarifZeile0221 value) {
		return new JAXBElement<Abg22TarifZeile0221>(
				abg22TarifZeile0221_QNAME,
				Abg22TarifZeile0221.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienRequest_02_23")
	public JAXBElement<FindPersonenByKriterienRequest0223> createFindPersonenByKriterienRequest0223(
			FindPersonenByKriterienRequest0223 value) {
		return new JAXBElement<FindPersonenByKriterienRequest0223>(
				findPersonenByKriterienRequest0223_QNAME,
				FindPersonenByKriterienRequest0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindPersonenByKriterienResponse_02_23")
	public JAXBElement<FindPersonenByKriterienResponse0223> createFindPersonenByKriterienResponse0223(
			FindPersonenByKriterienResponse0223 value) {
		return new JAXBElement<FindPersonenByKriterienResponse0223>(
				findPersonenByKriterienResponse0223_QNAME,
				FindPersonenByKriterienResponse0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "ArrayOfPerson_02_23")
	public JAXBElement<ArrayOfPerson0223> createArrayOfPerson0223(
			ArrayOfPerson0223 value) {
		return new JAXBElement<ArrayOfPerson0223>(
				arrayOfPerson0223_QNAME,
				ArrayOfPerson0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "Person_02_23")
	public JAXBElement<Person0223> createPerson0223(
			Person0223 value) {
		return new JAXBElement<Person0223>(
				person0223_QNAME,
				Person0223.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.k-5.at/publicservices/search", name = "FindHaushaltskontenByKriterienReq_02_24")
	public JAXBElement<FindHaushaltskontenByKriterienReq0224> createFindHaushaltskontenByKriterienReq0224(
			FindHaushaltskontenByKriterienReq0224 value) {
		return new JAXBElement<FindHaushaltskontenByKriterienReq0224>(
				findHaushaltskontenByKriterienReq0224_QNAME,
				FindHaushaltskontenByKriterienReq0224.class, null, value);
	}

}
