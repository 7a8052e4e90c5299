/*
 * Declares the two service-listing calls: across all projects, and for one project.
 */
package com.tormerel.rest.api.clientjs;

import com.tormerel.rest.api.IRestService;

import jakarta.ws.rs.core.Response;

public interface IClientJsRestService extends IRestService {
	Response serviceList();
	Response serviceList(String projectId);
}
