/*
 * Accessors for the four kinds of domain a column can carry: a single range domain, range domains
 * by subtype, a coded-value domain and a subtype coded domain.
 */
package com.tormerel.functions.geoserver.agsrest.domainapi;

import com.tormerel.functions.geoserver.agsrest.codeddomain.CodedValueDomain;
import com.tormerel.functions.geoserver.agsrest.codeddomain.SubtypeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomain;
import com.tormerel.functions.geoserver.agsrest.domain.range.RangeDomainsBySubtype;

public interface DomainHolder {
	RangeDomain getNamedDomain();

	RangeDomainsBySubtype getRangeDomain();

	CodedValueDomain getCodedDomain();

	SubtypeDomain getSubtypeDomain();

}
