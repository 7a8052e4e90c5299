package com.tormerel.rest.api;

/**
 * Marker interface for REST services.
 */
public interface IRestService {
}
