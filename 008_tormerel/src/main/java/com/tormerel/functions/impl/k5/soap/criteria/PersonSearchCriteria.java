package com.tormerel.functions.impl.k5.soap.criteria;

/**
 * Criteria of the searches that look for a person and the person's address (person, tax object
 * and charge searches); each search builds its own request from them.
 */
public interface PersonSearchCriteria extends RequestBuilder {

    /**
     * The numeric criteria take primitives, so these setters cannot pass null. A number can only
     * be set or left uncalled, never cleared.
     */
    void setPersonNr(int personNr);

    void setAddressNr(int addressNr);

    void setEffectiveAreaNr(short effectiveAreaNr);

    void setAddressSubCode(short addressSubCode);

    void setAddressCode(long addressCode);

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setAddressZipCode(String addressZipCode);

    void setAddressCity(String addressCity);

    void setAddressStreet(String addressStreet);

}
