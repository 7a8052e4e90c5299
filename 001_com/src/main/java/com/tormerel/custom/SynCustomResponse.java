package com.tormerel.custom;

import org.w3c.dom.Element;

/**
 * This class is a base interface for the response from a custom call but this does not achieve much.
 */

public abstract class SynCustomResponse {

    /**
     * Return the element to be used as string in the body of the soap response.
     *
     * @return the response to pass to the client
     */
    public abstract Element getResponse();
}
