package com.tormerel.functions.controller.handlers.mapservices;

import com.tormerel.comm.beans.wocomm_cs.AGS_HOST_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ServiceConnection;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestRenderer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.service.info.ServiceCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Groups the provided services by hosts.
 */
public class HostGrouper
{
	private final TimedAction logger;

	public HostGrouper(TimedAction logger)
	{
		this.logger = logger;
	}

	public List<AGS_HOST_Client> groupServicesByHost(List<ServiceConnection> services)
	{
		// Flex/Flash clients receive the address-based grouping, which covers only MapServiceRest
		// connections; all other clients receive the host-object grouping.
		if (ClientFacade.isFlexFlash())
			return groupByHostAddress(services);

		return groupEsriByHost(services);
	}

	/**
	 * Builds the host objects for the given services.
	 *
	 * @param services the services to build the host objects for
	 *
	 * @return the host objects for the given services
	 */
	private List<AGS_HOST_Client> groupEsriByHost(List<ServiceConnection> services)
	{
		// Null or empty input yields a new empty, mutable list rather than null.
		if (CollectionUtils.isEmpty(services))
			return new ArrayList<AGS_HOST_Client>();

		// 1) group the services by hosts
		final Map<HostRest, List<ServiceConnection>> sorted = new HashMap<HostRest, List<ServiceConnection>>();

		final List<AGS_HOST_Client> result = new ArrayList<AGS_HOST_Client>();

		logger.logStep("Getting services by hosts...");

		for (final ServiceConnection service : services)
		{
			// HostRest is used as a map key, so services are grouped according to its equals and
			// hashCode.
			final HostRest host = service.getService().getHost();
			if (host == null)
			{
				// Services without a host are skipped with a warning instead of failing the whole
				// listing.
				Logs.GEOSERVER.warn("Host reference to the service " + service.getIdentifier() + " is null, probably not more valid? " +
							"The service can not be listed in SynAdmin");
				continue;
			}

			if (!sorted.containsKey(host))
				sorted.put(host, new ArrayList<ServiceConnection>());

			sorted.get(host).add(service);
		}

		logger.logStep("Rendering services by hosts...");

		for (final Map.Entry<HostRest, List<ServiceConnection>> entry : sorted.entrySet())
		{
			result.add(renderHostEntry(entry));
		}

		logger.logStep("Sorting them by host...");

		// HashMap iteration order is unspecified, so the result is sorted explicitly: on-premises
		// hosts first, then by address.
		Collections.sort(result, new HostComparator());

		return result;
	}

	/**
	 * Renders a host entry.
	 *
	 * @param entry the entry to render
	 * @return the rendered result
	 */
	private AGS_HOST_Client renderHostEntry(Map.Entry<HostRest, List<ServiceConnection>> entry)
	{
		final AGS_HOST_Client result = new HostRestRenderer(logger).toAgsHostClient(entry.getKey());
		setHostServices(entry, result);

		return result;
	}

	/**
	 * Renders and sets the services for the given host.
	 *
	 * @param entry the entry to get the services from
	 * @param target the target for the services
	 */
	private void setHostServices(Map.Entry<HostRest, List<ServiceConnection>> entry, final AGS_HOST_Client target)
	{
		target.setData(new ServiceCollector(logger).collect(entry.getValue()));
	}

	/**
	 * Groups the map services by their service address.
	 *
	 * @param services the services to group
	 * @return the services grouped by service address
	 */
	private List<AGS_HOST_Client> groupByHostAddress(List<ServiceConnection> services)
	{
		final List<AGS_HOST_Client> result = new ArrayList<AGS_HOST_Client>();
		// Keyed by the SERVICE_URL setting; a null URL becomes its own group, because HashMap
		// accepts a null key.
		final HashMap<String, List<MapServiceRest>> sorted = new HashMap<String, List<MapServiceRest>>();

		logger.logStep("Getting services by hosts...");

		for (final ServiceConnection connection : services)
		{
			// Connections that are not MapServiceRest are silently left out of this grouping.
			if (connection instanceof MapServiceRest)
			{
				final String address = connection.getService().getSetting(ServiceSetting.SERVICE_URL);

				List<MapServiceRest> current = sorted.get(address);
				if (current == null)
				{
					current = new ArrayList<MapServiceRest>();
					sorted.put(address, current);
				}

				current.add((MapServiceRest) connection);
			}

		}

		logger.logStep("Rendering services by hosts...");

		for (final Map.Entry<String, List<MapServiceRest>> entry : sorted.entrySet())
		{
			final AGS_HOST_Client target = new AGS_HOST_Client();
			target.setAddress(entry.getKey());
			// Every host in this grouping reports the fixed version "10.2"; no real host is
			// queried. Unlike the other grouping, the result is not sorted.
			target.setAgs_Ver("10.2");

			target.setData(new ServiceCollector(logger).collect(entry.getValue()));
			result.add(target);
		}

		return result;
	}

	/**
	 * Sorts the hosts: on premises hosts first, then alphabetically by address; <code>null</code> values last.
	 */
	static class HostComparator implements Comparator
	{
		public int compareHosts(AGS_HOST_Client host1, AGS_HOST_Client host2)
		{
			if (host1 == null && host2 == null)
				return 0;

			// Null hosts and null addresses sort last, so the ordering stays total and
			// Collections.sort does not throw.
			if (host1 == null)
				return 1;

			if (host2 == null)
				return -1;

			if (host1.isOn_Premises() && !host2.isOn_Premises())
				return -1;

			if (!host1.isOn_Premises() && host2.isOn_Premises())
				return 1;

			final String address1 = host1.getAddress();
			final String address2 = host2.getAddress();

			if (address1 == null && address2 == null)
				return 0;

			if (address1 == null)
				return 1;

			if (address2 == null)
				return -1;

			return address1.compareTo(address2);
		}

		@Override
		public int compare(Object object1, Object object2)
		{
			return compareHosts((AGS_HOST_Client) object1, (AGS_HOST_Client) object2);
		}
	}
}
