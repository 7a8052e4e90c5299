package com.tormerel.rest.api.flexjs.resource;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;

import java.util.Optional;

/**
 * Value holder for the result of a REST resource operation.
 */
public interface IRestResourceOperationResult extends IRestResourceRoot
{
    /**
     * Format the result is to be rendered in.
     */
    ERestResponseFormatDto getResponseFormat();

    /**
     * Empty when the result has no addressable resource.
     */
    Optional<String> getResourceUrl();

    /** @return execution time in ms */
    long getExecutionMs();

    /**
     * @param executionTimeMsNotExecutionNotValidated - execution time in ms, not validated
     */
    void setExecutionMs(long executionTimeMsNotExecutionNotValidated);
}
