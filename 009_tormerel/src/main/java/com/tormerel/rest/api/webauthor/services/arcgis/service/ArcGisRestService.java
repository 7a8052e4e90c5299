/*
 * Bridges the REST resource to the service-inspection operations. Each call builds credentials
 * with AuthenticationFactory and turns the optional timeout into seconds. It then runs a GetInfos
 * operation synchronously, rethrows any exception captured in the result as an UncheckedException
 * with the key "ExecutionException", and otherwise casts the result DTO to the expected type.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.factory.AuthenticationFactory;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ServiceListDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.operation.GetInfosForAllServices;
import com.tormerel.rest.api.webauthor.services.arcgis.service.operation.GetInfosForSingleService;

import java.util.concurrent.TimeUnit;

public class ArcGisRestService implements IArcGisRestService {
	@Override
	public ServiceListDto getAllByHost(
			String host,
			String username,
			Password password,
			boolean evaluate,
			Integer timeoutSec
	) {
		// The operation reports failure through the result object instead of throwing, so the
		// exception check below is required before the DTO is used.
		ServiceCheckResultWithDto dto = new GetInfosForAllServices(host, AuthenticationFactory.create(username, password), evaluate, evalTimeout(timeoutSec), TimeUnit.SECONDS).run();
		if (dto.getException().isPresent()) {
			throw new UncheckedException("ExecutionException", dto.getException().get(), null);
		}
		// The cast relies on GetInfosForAllServices storing a ServiceListDto in its result; any
		// other type would fail with ClassCastException.
		return (ServiceListDto) dto.getDto();
	}

	@Override
	public ArcGisServiceDto getSingleService(
			String url,
			String username,
			Password password,
			Integer timeoutSec
	) {
		ServiceCheckResultWithDto dto = new GetInfosForSingleService(url, AuthenticationFactory.create(username, password), evalTimeout(timeoutSec), TimeUnit.SECONDS).run();
		if (dto.getException().isPresent()) {
			throw new UncheckedException("ExecutionException", dto.getException().get(), null);
		}
		return (ArcGisServiceDto) dto.getDto();
	}

	@Override
	public boolean reloadService(
			String arcgisUrl
	) {
		return false;// TODO implement Reload of service
	}

	/**
	 * Unboxes the optional timeout, mapping null to 0: for example null gives 0 and 90 gives 90.
	 * The callers always pass TimeUnit.SECONDS with it.
	 */
	public static int evalTimeout(Integer timeoutSec) {
		return timeoutSec == null ? 0 : timeoutSec;
	}

}
