package com.tormerel.custom;

/**
 * Interface for all classes handling custom calls. A class handling custom calls is able to validate them and to create a response.
 *
 * @param <Q> The {@link SynCustomRequest} class used for calls handled by this class
 * @param <R> The {@link SynCustomResponse} class used for responses created by this class
 * @see SynCustomRequest
 * @see SynCustomResponse
 */
public interface SynCustomHandler<Q extends SynCustomRequest, R extends SynCustomResponse> {

    /**
     * Returns a new {@link SynCustomRequest} to be used
     *
     * @return new {@link SynCustomRequest} to be filled with information
     */
    public Q getRequest();

    /**
     * Returns a newly created {@link SynCustomResponse}. The response should be previously prepared, i.e. containing only the request.
     *
     * @param request the request to be processed and answered
     * @return the answer, possibly containing errors
     */
    public R getResponse(Q request);

    /**
     * <p>Allows to reset settings when the handler was updated.</p>
     */
    public void reset();

    /**
     * <p>Returns the handler version.</p>
     */
    public String getVersion();

}
