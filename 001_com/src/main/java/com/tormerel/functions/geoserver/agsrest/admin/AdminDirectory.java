/*
 * Answers machine and service lookups against the administration directory of one host. Each
 * lookup first resolves an SOE service for the stored host through SoeServiceLocator and casts it
 * to TokenServiceConnection. It then runs one request object through verify, execute and
 * processResponse, in that order. A request that fails verify, or that throws UncheckedException
 * (logged as a warning), gives an empty Optional instead of an error. Machine lookups keep the
 * first reported machine whose name before the first dot matches the requested one, ignoring case;
 * the stored version and resources are read only by toString.
 */
package com.tormerel.functions.geoserver.agsrest.admin;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.settings.HeapSettings;
import com.tormerel.functions.geoserver.agsrest.admin.operations.AdminMachinesRequest;
import com.tormerel.functions.geoserver.agsrest.admin.operations.AdminServiceRequest;
import com.tormerel.functions.geoserver.agsrest.cluster.InstanceLimits;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.soe.SoeServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>This type represents the GeoServer Administration Directory for a {@link HostRest host instance}.</p>
 */
public class AdminDirectory implements AdminDirectoryLookup {

	/**
	 * The host whose SOE service is resolved again on every lookup; the requests themselves use
	 * the resolved service connection, not this object.
	 */
	private HostRest connection;

	private String version;

	private List<String> resources;

	public AdminDirectory(HostRest connection, String version, List<String> resources) {
		this.connection = connection;
		this.version = version;
		// The list is copied, so later changes to the caller's list do not show here; a null list
		// makes this constructor throw NullPointerException.
		this.resources = new ArrayList<>(resources);
	}

	@Override
	public java.util.Optional<HeapSettings> findMachine(String machineName) {
		// If the host has no SOE service, flatMap is skipped and the result is empty without any
		// request being sent.
		return SoeServiceLocator.findSoeService(connection).flatMap(serviceConnectionInfo -> findMachine((TokenServiceConnection) serviceConnectionInfo, machineName));
	}

	@Override
	public java.util.Optional<InstanceLimits> findService(String serviceName, String serviceType) {
		return SoeServiceLocator.findSoeService(connection).flatMap(serviceConnectionInfo -> findService((TokenServiceConnection) serviceConnectionInfo, serviceName, serviceType));
	}

	/**
	 * execute runs only after verify returns true; otherwise nothing is sent. Only
	 * UncheckedException is caught, so other runtime exceptions still reach the caller.
	 */
	private static java.util.Optional<HeapSettings> findMachine(TokenServiceConnection connectionInfo, String machineName) {
		AdminMachinesRequest request = new AdminMachinesRequest(connectionInfo);

		try {
			if (request.verify()) {
				request.execute();
				// machineName must not be null: baseName splits it, and a NullPointerException
				// there is not caught.
				return firstMatchingMachine(request, machineName);
			}
		} catch (UncheckedException e) {
			Logs.GEOSERVER.warn(String.format("FAILED :: running operation 'OpSscAdminDirectoryMachines' (machine: %s): %s", machineName, e));
		}

		return java.util.Optional.empty();
	}

	private static java.util.Optional<InstanceLimits> findService(TokenServiceConnection connectionInfo, String serviceName, String serviceType) {
		AdminServiceRequest request = new AdminServiceRequest(connectionInfo, serviceName, serviceType);

		try {
			if (request.verify()) {
				request.execute();
				// The request already yields an Optional, so an error or missing subresponse comes
				// back as empty, the same as a failed verify.
				return request.processResponse();
			}
		} catch (UncheckedException e) {
			Logs.GEOSERVER.warn(String.format("FAILED :: running operation 'OpSscAdminDirectoryService' (service: %s, type: %s): %s", serviceName, serviceType, e));
		}

		return java.util.Optional.empty();
	}

	/**
	 * Example: asking for "node7.zone" gives expected "node7", which matches a machine reported as
	 * "NODE7.other"; when several match, the earliest in response order wins.
	 */
	private static java.util.Optional<HeapSettings> firstMatchingMachine(AdminMachinesRequest request, String machineName) {
		String expected = baseName(machineName);

		return request.processResponse().stream().filter(machineNamePredicate(expected)).findFirst();
	}

	private static Predicate<? super HeapSettings> machineNamePredicate(String expected) {
		// jvmOptions carries the machine name here, as filled by MachineMapper.
		return machine -> baseName(machine.getJvmOptions()).equalsIgnoreCase(expected);
	}

	// the part before the first dot, e.g. a host name without its domain
	private static String baseName(String name) {
		// A name with no dot comes back whole, and an empty name yields an empty string.
		return name.split("\\.")[0];
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// The version is appended without a field name; only the resources are labelled.
		builder.append(version);
		builder.append("resources", resources);
		return builder.toString();
	}
}
