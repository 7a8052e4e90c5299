/*
 * Builds the client transfer object for a host. render copies the address and version text, then
 * adds the host type with its token-type flags and the expected printing version. Hosts that
 * implement HostWithSoeGateway also get SOE/SOI versions, core count, license and heap size.
 * Progress goes to the injected TextTruncator, and its done call sits in a finally block so it is
 * reported whether rendering returns or throws. License and heap size come from the ServiceLocator
 * held in the application context.
 */
package com.tormerel.functions.geoserver.agsrest.host;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.comm.beans.wocomm_cs.AGS_LICENSE_Client;
import com.tormerel.comm.beans.wocomm_cs.AGS_TOKEN_TYPE_Client;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.TextTruncator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.hosttype.HostType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenType;
import com.tormerel.functions.geoserver.agsrest.admin.ServiceLocator;
import com.tormerel.functions.geoserver.agsrest.admin.ServiceResource;
import com.tormerel.functions.geoserver.agsrest.admin.model.license.LicenseInfo;
import com.tormerel.functions.geoserver.printing.version.PrintingVersionExpected;

import java.util.Set;

import org.apache.log4j.Level;

public class HostClientRenderer {

	/**
	 * Progress sink for detail messages, steps and the final done message; the same instance
	 * serves every render call on this renderer.
	 */
	private final TextTruncator log;


	public HostClientRenderer(final TextTruncator textTruncator) {
		this.log = textTruncator;
	}

	/**
	 * Renders the given <code>host</code> model into its client representation.
	 *
	 */
	public AGS_HOST_Client render(final Host host) {
		// Only host-type failures are caught below, so any other fill step can throw; the finally
		// block still reports done("Done!") in that case.
		try {
			if (this.log.isDetailEnabled()) {
				this.log.detail(String.format("Rendering host %s", host.getHostName()));
			}
			final AGS_HOST_Client result = new AGS_HOST_Client();
			result.setAddress(host.getAddress());
			result.setAgs_Ver(host.getVersionString());

			// A failing host-type lookup is logged and skipped so the rest of the object is still
			// filled. On failure the type name, on-premises flag and token entries may be missing,
			// or only partly added, because tokens are appended one at a time.
			try {
				fillHostType(host, result);
			} catch (final Exception e) {
				if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
					Logs.GEOSERVER.warn("FAILED :: Host type cannot be resolved. Host attribute 'on_premises' will be ignored: "
							+ e);
				}
			}

			// SOE-related fields apply only to HostWithSoeGateway hosts, while the printing
			// version is filled for every host.
			fillSoeVersions(host, result);
			fillVertigisPrintingVersion(host, result);

			return result;
		} finally {
			this.log.done("Done!");
		}
	}

	/**
	 * Writes the type name and on-premises flag, then one token entry per token type the host type
	 * declares, enabled only if the host's own supported set contains it. Example: the type
	 * declares two token types and the host supports only the first, giving two entries, enabled
	 * true then false.
	 */
	private static void fillHostType(final Host host, final AGS_HOST_Client result) {
		final HostType hostType = host.getHostType();
		result.setHost_Type(hostType.getTypeName());
		result.setOn_Premises(hostType.isOnPremises());
		final Set<?> suppTokenTypes = host.getSupportedTokenTypes();
		for (final TokenType ee : hostType.getTokenTypes()) {
			final AGS_TOKEN_TYPE_Client tokenDTO = new AGS_TOKEN_TYPE_Client();
			tokenDTO.setType(ee.getTypeName());
			tokenDTO.setEnabled(suppTokenTypes.contains(ee));
			result.getAGS_TOKEN_TYPES().add(tokenDTO);
		}
	}

	private void fillSoeVersions(final Host host, final AGS_HOST_Client result) {
		// Plain hosts get none of the SOE, SOI, cores, license or heap fields.
		if (!(host instanceof HostWithSoeGateway)) {
			return;
		}

		this.log.step(new String[] { "SOE Gateway properties (versions)..." });

		final HostWithSoeGateway hostEx = (HostWithSoeGateway) host;
		fillSoeVersion(hostEx, result);
		fillWoeVersionExpected(hostEx, result);
		fillSoiRequestGuardVersion(hostEx, result);
		fillLogicalCoresCount(hostEx, result);
		fillLicense(hostEx, result);
		fillSocMaxHeapSize(hostEx, result);
	}

	private static void fillSoeVersion(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		result.setSoe_Ver(host.getSoeVersionString());
	}

	private static void fillSoiRequestGuardVersion(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		result.setSoi_Request_Guard_Version(host.getSoiRequestGuardVersionString());
	}

	/**
	 * Left unset when no SOE version is known; getWoeVersionExpected would only give an empty
	 * string then.
	 */
	private static void fillWoeVersionExpected(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		if (host.hasSoeVersion()) {
			result.setWoe_Version_Expected(host.getWoeVersionExpected());
		}
	}

	/**
	 * The expected printing version is derived solely from the host's server version through
	 * PrintingVersionExpected.
	 */
	private static void fillVertigisPrintingVersion(final Host host, final AGS_HOST_Client result) {
		result.setVertigis_Printing_Version_Expected(
				PrintingVersionExpected.of(host.getVersion()).toString());
	}

	private static void fillLogicalCoresCount(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		result.setLogical_Cores_Count(host.getLogicalCoresCount());
	}

	/**
	 * The license is set only when the locator finds a service resource for the host and that
	 * resource reports a license; otherwise the field stays untouched.
	 */
	private void fillLicense(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		this.log.step(new String[] { "Count of licensed ArcGIS Server cores..." });

		final ServiceLocator loc = ApplicationContext.getInstance().getInstance(ServiceLocator.class);
		loc.find(host)
				.flatMap(ServiceResource::getLicense)
				.ifPresent(license -> result.setAGS_LICENSE(toLicenseClient(license)));
	}

	private static AGS_LICENSE_Client toLicenseClient(final LicenseInfo license) {
		final AGS_LICENSE_Client licenseDTO = new AGS_LICENSE_Client();
		licenseDTO.setName(license.getName());
		licenseDTO.setCore_Count(license.getCoreCount());
		return licenseDTO;
	}

	/**
	 * Machine properties are looked up by host name, not by full address; the heap size is set
	 * only when both the resource and its properties exist.
	 */
	private void fillSocMaxHeapSize(final HostWithSoeGateway host, final AGS_HOST_Client result) {
		this.log.step(new String[] { "SOC max heap size..." });

		final ServiceLocator loc = ApplicationContext.getInstance().getInstance(ServiceLocator.class);
		loc.find(host)
				.flatMap(ags -> ags.getMachineProperties(host.getHostName()))
				.ifPresent(props -> result.setAgs_Soc_Max_Heap_Size(props.getSocMaxHeapSize()));
	}

}
