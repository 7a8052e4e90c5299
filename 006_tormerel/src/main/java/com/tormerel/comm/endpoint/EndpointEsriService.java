package com.tormerel.comm.endpoint;

/**
 * Static helper only; the private constructor prevents creating instances.
 */
public class EndpointEsriService {

	private static final String STR_REST_SERVICES = "/rest/services";

	private EndpointEsriService() {

	}

	/**
	 * Build an endpoint based on the given parameter.
	 *
	 * @param serviceBaseUrl
	 * @param arcgisService
	 * @param serverType
	 * @param operation
	 * @return String with endpoint.
	 */
	public static String getOperationURL(String serviceBaseUrl, String arcgisService, String serverType, String operation,
			boolean serverTypeAlreadyPresent) {

		StringBuilder builder = new StringBuilder();
		builder.append(serviceBaseUrl);
		builder.append(STR_REST_SERVICES);
		builder.append("/");
		builder.append(arcgisService);
		builder.append("/");

		// When the type is skipped, the result ends with "/" and a given operation follows as
		// "//operation".
		if (!serverTypeAlreadyPresent) {
			builder.append(serverType);
		}
		if (operation != null) {
			builder.append("/");
			builder.append(operation);
		}

		return builder.toString();

	}

}
