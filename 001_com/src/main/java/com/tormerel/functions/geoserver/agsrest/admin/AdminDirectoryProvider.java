/*
 * Builds an AdminDirectory for a host, but only when the host is a HostRestWithSoeGateway; any
 * other host gets an empty result without any request being sent. For a gateway host it resolves
 * the SOE service, runs an AdminHomeRequest through verify and execute, and wraps the returned
 * full version and resource list together with the host.
 */
package com.tormerel.functions.geoserver.agsrest.admin;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.admin.operations.AdminHomeRequest;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestWithSoeGateway;
import com.tormerel.functions.geoserver.agsrest.soe.SoeServiceLocator;

import java.util.Optional;

import javax.inject.Singleton;

/**
 * <p>This type provides the initial service connection for the {@link AdminDirectory}.</p>
 */
@Singleton
public class AdminDirectoryProvider implements AdminDirectoryLocator {

	@Override
	public Optional<AdminDirectory> locate(HostRest host) {
		if (!(host instanceof HostRestWithSoeGateway)) {
			return Optional.empty();
		}

		return findAdminDirectory(host);
	}

	private static Optional<AdminDirectory> findAdminDirectory(HostRest host) {
		return SoeServiceLocator.findSoeService(host).flatMap(serviceConnectionInfo -> {
			AdminHomeRequest request = new AdminHomeRequest((TokenServiceConnection) serviceConnectionInfo);

			try {
				if (request.verify()) {
					request.execute();
					// Both values are read after execute, which is what fills them; before that
					// they are still the empty defaults.
					return Optional.of(new AdminDirectory(host, request.processResponse(), request.findTokenAuthority()));
				}
			} catch (UncheckedException e) {
				// The failure is logged and turned into an empty result, just as a failed verify
				// is.
				Logs.GEOSERVER.warn(String.format("FAILED :: running operation 'OpSscAdminDirectoryHome': %s", e));
			}

			return Optional.empty();
		});
	}

}
