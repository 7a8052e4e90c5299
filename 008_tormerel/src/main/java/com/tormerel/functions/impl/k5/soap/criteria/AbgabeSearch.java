/*
 * Collects the criteria for a contribution search and turns them into a FindAbgabenByKriterienReq.
 * The criteria are the contribution number, description and billing id, the tax object number, and
 * the person and address fields. A caller gets an instance from create and fills it through the
 * setters. It then calls buildRequest or createAbgabenRequest, which reads every field at that
 * moment and hands each one to the given ObjectFactory. Fields are boxed so that null marks a
 * criterion that was never set, and toString and toShortString render the same state for logging.
 */
package com.tormerel.functions.impl.k5.soap.criteria;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.FindAbgabenByKriterienReq;
import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ObjectFactory;

import java.math.BigDecimal;
import java.util.function.Supplier;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AbgabeSearch implements PersonSearchCriteria {

    /**
     * Every criterion field stays null until its setter runs; the setters take primitives, so a
     * field that has been set cannot be put back to null through them.
     */
    private Integer taxObjectNr;

    private Integer personNr;

    private Integer addressNr;

    private Short contributionNr;

    private Short effectiveAreaNr;

    private Short addressSubCode;

    private Long addressCode;

    private String contributionDesc;

    private String billingId;

    private String firstName;

    private String lastName;

    private String addressZipCode;

    private String addressCity;

    private String addressStreet;

    /**
     * Returns whatever the supplier builds, so the supplier is where the fields get filled; a null
     * from it comes back unchanged.
     */
    public static AbgabeSearch create(Supplier<AbgabeSearch> dataProvider) {
        return dataProvider.get();
    }

    /**
     * Asks the factory for a request and copies the current field values into it; unset fields are
     * passed on as null rather than skipped, so every request setter is called on every build.
     */
    public FindAbgabenByKriterienReq createAbgabenRequest(ObjectFactory factory) {
        FindAbgabenByKriterienReq request = factory.createFindAbgabenByKriterienReq();
        request.setAbgabeNr(factory.createFindAbgabenByKriterienReqAbgabeNr(contributionNr));
        request.setAbgabenBezeichnung(factory.createFindAbgabenByKriterienReqAbgabenBezeichnung(contributionDesc));
        request.setAbrechnungskennziffer(factory.createAbgabeAbrechnungskennziffer(billingId));
        request.setObjektnummer(factory.createFindSteuerobjekteByKriterienReqObjektnummer(taxObjectNr));
        request.setPersnr(factory.createFindPersonenByKriterienReqPersnr(personNr));
        request.setVorname(factory.createFindPersonenByKriterienReqVorname(firstName));
        request.setNachname(factory.createFindPersonenByKriterienReqNachname(lastName));
        request.setNtzLfdNr(factory.createFindPersonenByKriterienReqNtzLfdNr(effectiveAreaNr));
        // Calling new BigDecimal on a null Long would unbox it and throw NullPointerException,
        // hence the guard; a set value converts exactly through the long constructor, e.g. 4711L
        // becomes BigDecimal 4711.
        request.setAdrCd(factory.createFindPersonenByKriterienReqAdrCd(addressCode != null ? new BigDecimal(addressCode) : null));
        request.setAdrSubCd(factory.createFindPersonenByKriterienReqAdrSubCd(addressSubCode));
        request.setPlz(factory.createFindPersonenByKriterienReqPlz(addressZipCode));
        request.setOrt(factory.createFindPersonenByKriterienReqOrt(addressCity));
        request.setStrasse(factory.createFindPersonenByKriterienReqStrasse(addressStreet));
        request.setHausnummer(factory.createFindPersonenByKriterienReqHausnummer(addressNr));
        return request;
    }

    /**
     * Takes a primitive short, so a caller holding an int value must cast it first.
     */
    public void setContributionNr(short contributionNr) {
        this.contributionNr = contributionNr;
    }

    public void setContributionDesc(String contributionDesc) {
        this.contributionDesc = contributionDesc;
    }

    public void setTaxObjectNr(int taxObjectNr) {
        this.taxObjectNr = taxObjectNr;
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    @Override
    public void setPersonNr(int personNr) {
        this.personNr = personNr;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setEffectiveAreaNr(short effectiveAreaNr) {
        this.effectiveAreaNr = effectiveAreaNr;
    }

    @Override
    public void setAddressCode(long addressCode) {
        this.addressCode = addressCode;
    }

    @Override
    public void setAddressSubCode(short addressSubCode) {
        this.addressSubCode = addressSubCode;
    }

    @Override
    public void setAddressZipCode(String addressZipCode) {
        this.addressZipCode = addressZipCode;
    }

    @Override
    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    @Override
    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    @Override
    public void setAddressNr(int addressNr) {
        this.addressNr = addressNr;
    }

    /**
     * Reads all fields by reflection into a one-line AbgabeSearch[field=value,...] form, so a
     * newly added field shows up here without edits, unlike toString.
     */
    @Override
    public String toShortString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
    }

    /**
     * Lists the fields by hand, one per line, in a fixed order; a field added to the class must
     * also be appended here or it will not appear.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append("contributionNr", contributionNr);
        toStringBuilder.append("contributionDesc", contributionDesc);
        toStringBuilder.append("billingId", billingId);
        toStringBuilder.append("taxObjectNr", taxObjectNr);
        toStringBuilder.append("personNr", personNr);
        toStringBuilder.append("firstName", firstName);
        toStringBuilder.append("lastName", lastName);
        toStringBuilder.append("effectiveAreaNr", effectiveAreaNr);
        toStringBuilder.append("addressCode", addressCode);
        toStringBuilder.append("addressSubCode", addressSubCode);
        toStringBuilder.append("addressZipCode", addressZipCode);
        toStringBuilder.append("addressCity", addressCity);
        toStringBuilder.append("addressStreet", addressStreet);
        toStringBuilder.append("addressNr", addressNr);
        return toStringBuilder.toString();
    }

    /**
     * Satisfies the interface by delegating to createAbgabenRequest and returning the typed
     * request as Object, so callers can handle every kind of criteria alike.
     */
    @Override
    public Object buildRequest(ObjectFactory factory) {
        return createAbgabenRequest(factory);
    }
}
