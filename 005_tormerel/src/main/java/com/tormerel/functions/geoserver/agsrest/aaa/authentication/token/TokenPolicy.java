/*
 * Reports which token requirement applies and whether a given requirement is supported.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public interface TokenPolicy {
	
	TokenRequirement getRequirement();
	
	boolean supports(TokenRequirement tokenRequirement);
	
}
