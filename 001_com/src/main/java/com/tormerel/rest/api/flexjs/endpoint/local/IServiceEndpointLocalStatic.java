/*
 * Marks a local endpoint that sorts against other endpoints of this kind.
 */
package com.tormerel.rest.api.flexjs.endpoint.local;

public interface IServiceEndpointLocalStatic extends IServiceEndpointLocal, Comparable<IServiceEndpointLocalStatic> {
}
