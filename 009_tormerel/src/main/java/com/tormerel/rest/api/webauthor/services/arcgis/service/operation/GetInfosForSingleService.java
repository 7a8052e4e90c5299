/*
 * Picks the ArcGIS service-info operation that matches the end of a service URL and runs it under
 * a timeout. The result is a DTO wrapped in a check result. run submits a task to the shared
 * TaskExecutor, and that task calls fetchDataAndCreateDto. That method asks findOperation to scan
 * the static OPERATIONS table for a type value the URL ends with, then builds that operation from
 * the stored URL and credentials.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.session.ACallableTaskWithRestfulApiSession;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.tuple.Pair;

@DefaultTimeout(timeout = 60L, unit = TimeUnit.SECONDS)
public class GetInfosForSingleService extends ARestOperationWithTimeout {
	/**
	 * Static lookup from server type to the constructor of its info operation. Being an EnumMap,
	 * it iterates in Enum_Server declaration order, not insertion order.
	 */
	protected static final Map<Enum_Server, BiFunction<String, Optional<Authentication>, ? extends IRestOperation>> OPERATIONS;

	static {
		OPERATIONS = new EnumMap<Enum_Server, BiFunction<String, Optional<Authentication>, ? extends IRestOperation>>(Enum_Server.class);
		OPERATIONS.put(Enum_Server.MAP_SERVER, GetMapServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.FEATURE_SERVER, GetFeatureServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.GP_SERVER, GetGpServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.IMAGE_SERVER, GetImageServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.VECTOR_TILE_SERVER, GetVectortileServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.GEOMETRY_SERVER, GetGeometryServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.GEOCODE_SERVER, GetGeoCodeServerServiceInfo::new);
		OPERATIONS.put(Enum_Server.NA_SERVER, GetNetAnalysisServerServiceInfo::new);
	}

	/**
	 * Must stay after the static block, because static initialisers run in textual order and
	 * OPERATIONS would otherwise still be null here.
	 */
	public static final String KNOWN_SERVER_TYPES_MSG = OPERATIONS.keySet().stream().map(Enum_Server::value).collect(Collectors.joining("|"));

	public static final String NO_KNOWN_SERVER_TYPE_MSG = "No Known Server Type! Known Types are: " + KNOWN_SERVER_TYPES_MSG;

	private final String url;
	private final Optional<Authentication> credentials;

	public GetInfosForSingleService(final String server, final Optional<Authentication> credentials, final long timeout, final TimeUnit unit) {
		super();
		// The URL is normalised once here, and both findOperation and the timeout message use this
		// stored form.
		url = GetInfosForAllServices.removeForwardSlashAtTheEndOfUrl(server);
		this.credentials = credentials;
		// A timeout of zero or less keeps the inherited timeout and unit.
		if (timeout > 0) {
			this.timeout = timeout;
			this.unit = unit;
		}
	}

	@Override
	public ServiceCheckResultWithDto run() {
		// The work runs as a session task so the executor can bound it. An UncheckedException,
		// including the unknown-type one, becomes a result that carries the exception instead of
		// propagating.
		final ACallableTaskWithRestfulApiSession<?> task = new ACallableTaskWithRestfulApiSession<ServiceCheckResultWithDto>(getClass().getName()) {
			@Override
			protected ServiceCheckResultWithDto process() throws Exception {
				try {
					return new ServiceCheckResultWithDto(fetchDataAndCreateDto());
				} catch (UncheckedException e) {
					return new ServiceCheckResultWithDto(e, null);
				}
			}

			@Override
			public ExecutionType getExecutionType() {
				return StandardExecutionType.COMMON;
			}
		};
		// The task is declared with a wildcard, so it is cast back to its real result type for
		// executeWithTimeout.
		@SuppressWarnings("unchecked")
		final Pair<Boolean, ServiceCheckResultWithDto> result = TaskExecutor.getInstance().executeWithTimeout((ACallableTaskWithRestfulApiSession<ServiceCheckResultWithDto>) task,
				getTimeout(), getTimeUnit());
		// A false left value means the wait timed out; for example, 60 SECONDS gives 'Timeout 60
		// SECONDS, called URL: ...'. A null left value does not count as a timeout under isFalse.
		if (BooleanUtils.isFalse(result.getLeft())) {
			throw new UncheckedException("Timeout " + getTimeout() + " " + getTimeUnit() + ", called URL: " + url, null, LOG_ERROR_CODE.TASK_WAIT_TIMEOUT);
		}
		return result.getRight();
	}

	/**
	 * Returns an appropriate {@link ArcGisServiceDto} with properties
	 * filled with information from the fetched data.
	 * 
	 * @return result The DTO object with the filled information
	 */
	public ArcGisServiceDto fetchDataAndCreateDto() {
		// A null operation and a null DTO from run both leave the Optional empty, and both raise
		// the same unknown-server-type exception.
		return (ArcGisServiceDto) Optional.ofNullable(findOperation()).map(IRestOperation::run).orElseThrow(() -> new UncheckedException(NO_KNOWN_SERVER_TYPE_MSG, null, null));
	}

	// picks the operation whose server type the URL ends with
	IRestOperation findOperation() {
		// The first match wins, so if one type value were a suffix of another, the one earlier in
		// enum order is chosen.
		for (final Map.Entry<Enum_Server, BiFunction<String, Optional<Authentication>, ? extends IRestOperation>> en : OPERATIONS.entrySet()) {
			if (url.endsWith(en.getKey().value())) {
				return createOperation(en.getValue());
			}
		}
		return null;
	}

	private IRestOperation createOperation(final BiFunction<String, Optional<Authentication>, ? extends IRestOperation> operation) {
		return operation.apply(url, credentials);
	}
}
