package com.tormerel.functions.geoserver.layer;

import static org.junit.Assert.assertEquals;

import com.tormerel.functions.geoserver.entity.ListedServiceType;
import com.tormerel.functions.geoserver.wfs.WfsUrlSource;
import com.tormerel.functions.geoserver.wfs.unsupported.UnsupportedWfsService;
import com.tormerel.host.HostBehindChecks;

import java.util.Collections;

import org.junit.Test;

/**
 * A service that the negotiation stores under a connection (setReferences), the host started behind the checks
 * ({@link HostBehindChecks}) so that SampleProject is loaded and a reference to it is active.
 */
public class ServiceConnectionTest {

	@Test
	public void aNewServiceKeepsTheProjectsOfTheServiceItReplaces() throws Exception {
		HostBehindChecks.baseUrl();
		final ServiceConnection<ListedServiceType> connection = new ServiceConnection<>(new WfsUrlSource("http://localhost/replaced/wfs", null, null));
		final UnsupportedWfsService old = new UnsupportedWfsService(connection, null);
		old.getServiceSettings().addReferences(Collections.singletonList("SampleProject"));
		connection.setReferences(old);

		final UnsupportedWfsService renewed = new UnsupportedWfsService(connection, null);
		connection.setReferences(renewed);
		assertEquals(Collections.singletonList("SampleProject"), renewed.getServiceSettings().getReferenceIdentifiers());
	}
}
