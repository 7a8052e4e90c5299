/*
 * Decides whether two domain value resolvers denote the same domain. Resolvers of the same class
 * are compared with their own equals. Resolvers of different classes can match only when one is a
 * CodedValueDomain and the other a SubtypeDomain. In that case the coded domain's name must equal
 * the names of the subtype domain's coded domains joined with "#".
 */
package com.tormerel.functions.geoserver.agsrest.codeddomain;

import com.tormerel.core.data.DomainValueResolver;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class DomainMatcher {

	private DomainMatcher() {

	}

	public static boolean equalValues(DomainValueResolver left, DomainValueResolver right) {
		if (left == null || right == null)
			return false;
		// same type ? Home run
		if (left.getClass().equals(right.getClass()))
			return left.equals(right);
		// Different types: only a coded value / subtype domain pair may match
		return isNamedDomainPair(left, right);
	}

	private static boolean isNamedDomainPair(DomainValueResolver left, DomainValueResolver right) {
		// both must be coded value or subtype domains
		if (!((left instanceof CodedValueDomain || left instanceof SubtypeDomain)
				&& (right instanceof CodedValueDomain || right instanceof SubtypeDomain)))
			return false;
		return matchesDomain(left, right);
	}

	private static boolean matchesDomain(DomainValueResolver left, DomainValueResolver right) {
		// Execution reaches this line only when the two classes differ and both are coded or
		// subtype domains, so exactly one of each is expected here.
		CodedValueDomain cvdomain = left instanceof CodedValueDomain ? (CodedValueDomain) left
				: (CodedValueDomain) right;
		SubtypeDomain sdomain = left instanceof SubtypeDomain ? (SubtypeDomain) left : (SubtypeDomain) right;
		return cvdomain.getName().equals(joinNames(sdomain.getSubtypeValues()));
	}

	/**
	 * Null entries are dropped, because a subtype domain may map subtypes to no coded domain. For
	 * example, names "Roads" and "Rivers" join to "Roads#Rivers". The order follows the set's
	 * iteration order, which is not specified for the HashSet that getSubtypeValues returns.
	 */
	private static String joinNames(Set<CodedValueDomain> domains) {
		return domains.stream().filter(Objects::nonNull).map(CodedValueDomain::getName)
				.collect(Collectors.joining("#"));
	}
}
