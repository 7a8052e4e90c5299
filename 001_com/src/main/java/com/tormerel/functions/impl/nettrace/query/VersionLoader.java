package com.tormerel.functions.impl.nettrace.query;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.geonis.CommGeonisServerGetVersion;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.impl.nettrace.geonis.GeonisServiceReference;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.version.ProductVersionInfo;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Loader for the GEONIS server version.
 *
 */
public class VersionLoader extends RestOperation {
	/**
	 * Name of the GEONIS server.
	 */
	private static final String SERVER_NAME = "GEONIS Server";

	/**
	 * GET version communication.
	 */
	private CommGeonisServerGetVersion getVersionComm;

	/**
	 * The servers version.
	 */
	private ProductVersionInfo version;

	/**
	 * Creates the version loader.
	 * @param service The GEONIS service base.
	 */
	public VersionLoader(NetTraceService service) {
		super(service.getCapability());
	}

	/**
	 * Requests version from GEONIS.
	 * @return The version information request.
	 */
	protected CommGeonisServerGetVersion getVersionComm() {
		// Built lazily and cached, so the same object is returned for every call.
		if (getVersionComm == null) {
			getVersionComm = new CommGeonisServerGetVersion(
				RestContext.getInstance(),
				((GeonisServiceReference) this.getService()).createEndpoint()
			);
		}

		return getVersionComm;
	}

	/**
	 * Skips the request and only parses the response.
	 *
	 * @see #parseResponse()
	 */
	@Override
	protected void executeRequest() {
		// No request is sent to the server; the version is always reported as unknown, whatever
		// the server would answer.
		parseResponse();
	}

	/**
	 * Sets an unknown version for the GEONIS server.
	 */
	@Override
	protected void parseResponse() {
		// Major, minor and patch parts are all unknown; only the server name is fixed.
		version = new ProductVersionInfo(
			VersionNumberMisc.UNKNOWN,
			VersionNumberMisc.UNKNOWN,
			VersionNumberMisc.UNKNOWN,
			SERVER_NAME
		);
	}

	/**
	 * Return the loaded version.
	 *
	 * @return A {@link ProductVersionInfo} instance.
	 */
	public ProductVersionInfo getVersion() {
		return version;
	}

	/**
	 * @return RestOperationKind.GeonisServerGetVersion
	 */
	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.GeonisServerGetVersion;
	}

	/**
	 * Returns the version request.
	 */
	@Override
	protected ACommREST createRest() {
		// The communication object is still created, even though executeRequest() never uses it.
		return getVersionComm();
	}
}
