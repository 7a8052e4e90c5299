package com.tormerel.rest.api;

/**
 * Marker interface for DTOs that are serialized as JSON.
 */
public interface IDtoSerializableAsJson {
}
