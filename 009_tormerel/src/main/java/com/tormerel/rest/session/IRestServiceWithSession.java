/*
 * Joins IRestService with the subsession helpers of IWithRestfulApiSession and adds no members of
 * its own.
 */
package com.tormerel.rest.session;

import com.tormerel.rest.api.IRestService;

public interface IRestServiceWithSession extends IRestService, IWithRestfulApiSession {

}
