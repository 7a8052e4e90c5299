package com.tormerel.custom;

/**
 * The base class for the xml response that needs to be handed over to the {@link HandleXmlRequest#handleXmlRequest(HttpServletRequest, String)} method.
 *
 * @see HandleXmlRequest#handleXmlRequest(HttpServletRequest, String)
 */
public abstract class SynCustomXmlResponse {
    /**
     * Return as a string the xml element to be used in the body of the response.
     *
     * @return the xml response
     */
    public abstract String getResponse();
}
