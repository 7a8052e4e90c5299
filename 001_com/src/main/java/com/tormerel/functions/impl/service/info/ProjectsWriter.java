/*
 * Writes the projects attribute as the service's reference identifiers joined by comma and space,
 * and writes no attribute at all for the Flex/Flash client.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.util.Objects;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.functions.geoserver.GisService;

class ProjectsWriter extends AbstractElementWriter {

	ProjectsWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		if (ClientFacade.isFlexFlash()) {
			return;
		}
		log("Projects...");
		subNodeElement.setAttribute("projects", projectList());
	}

	private String projectList() {
		final ConfigReferenceRegistry registry = this.service.getServiceSettings();

		final StringBuilder s = new StringBuilder();
		if (registry != null && !Objects.isVoid(registry.getReferenceIdentifiers())) {
			for (final String projectId : registry.getReferenceIdentifiers()) {
				// The separator goes before every identifier but the first, so ids a and b give
				// "a, b"; a null registry or a void identifier list yields an empty string.
				if (s.length() > 0) {
					s.append(", ");
				}
				s.append(projectId);
			}
		}
		return s.toString();
	}
}
