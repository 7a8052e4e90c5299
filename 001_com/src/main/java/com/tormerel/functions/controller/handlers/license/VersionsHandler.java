package com.tormerel.functions.controller.handlers.license;

import com.tormerel.comm.beans.wocomm_cs.GET_VERSIONS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.VERSIONS_Client;
import com.tormerel.core.util.NetworkInfo;
import com.tormerel.core.util.ValidationEntry;
import com.tormerel.functions.controller.handlers.AbstractAuthorizedController;
import com.tormerel.gui.results.LicenseInfoBuilder;

import java.util.Collections;
import java.util.List;

/**
 * the handler for {@link GET_VERSIONS_Client}.
 */
public class VersionsHandler extends AbstractAuthorizedController
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 2871156664470119909L;

	/**
	 * Writes the versions in {@link RES_Client} object. The method is known on the client as <code>GET_VERSIONS</code>
	 *
	 * @param req the request coming from the client
	 * @param res the target to write the response to the client
	 */
	public void writeVersions(GET_VERSIONS_Client req, RES_Client res)
	{
		// The response object is filled completely before it is attached, so the client never sees
		// a partly built VERSIONS entry.
		final VERSIONS_Client data = new VERSIONS_Client();

		addMacs(data);
		attachData(data);

		res.setVERSIONS(data);
	}

	/**
	 * Adds the sorted network entries; the inactive ones follow after a "@@@" marker.
	 *
	 * @param data the target to write the entries to
	 */
	private static void addMacs(VERSIONS_Client data)
	{
		// Starts as true because the sorted list is expected to open with the active entries; the
		// flag only ever flips once, to false.
		boolean isActive = true;

		final List<ValidationEntry> macs = NetworkInfo.getNetworks();
		// Sorts the returned list in place; the marker logic below relies on the ordering from
		// ValidationEntry's compareTo putting all active entries before the inactive ones.
		Collections.sort(macs);

		for (final ValidationEntry entry : macs)
		{
			// The "@@@" marker is written once, at the first entry whose state differs from the
			// current flag. If the list holds only inactive entries, the marker comes first; with
			// only active ones, no marker is written.
			if (entry.isActive() != isActive)
			{
				data.getMACS().add("@@@");
				isActive = false;
			}

			data.getMACS().add(entry.getName());
		}
	}

	/**
	 * Attaches the data.
	 *
	 * @param data the target to write the data to
	 */
	private static void attachData(VERSIONS_Client data)
	{
		data.setData(LicenseInfoBuilder.buildLicenseInfo());
	}

	@Override
	public void process(Request req, RES_Client res)
	{
		// The cast assumes the dispatcher routes only GET_VERSIONS requests here; any other
		// request type throws ClassCastException.
		writeVersions((GET_VERSIONS_Client) req, res);
	}
}
