/*
 * Contract for criteria that build a search request from an ObjectFactory and describe themselves
 * briefly.
 */
package com.tormerel.functions.impl.k5.soap.criteria;

import com.tormerel.functions.impl.k5.soap.publicservices.search.v1.ObjectFactory;

public interface RequestBuilder {

    Object buildRequest(ObjectFactory factory);

    String toShortString();

}
