package com.tormerel.functions.geoserver.agsrest.map.domain;

/**
 * A domain whose keys reach the client in an encoded form: the result builders turn such a value back into the key
 * of the domain before the coded value is looked up.
 */
public interface DecodingDomain {

    /**
     * @param value the value as the service delivered it
     * @return the key of the domain the value stands for
     */
    String decodeKey(String value);
}
