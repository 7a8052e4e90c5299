/*
 * Marker type shared by the integer-id and string-id layer descriptions.
 */
package com.tormerel.rest.api.flexjs.dto;

public interface ILayerDto {
}
