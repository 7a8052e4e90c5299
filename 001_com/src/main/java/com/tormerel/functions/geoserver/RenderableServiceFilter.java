/*
 * Finds the layers of a user TOC session whose map services can render in a given map extent, and
 * also the project's active overview map. Each layer's service is looked up through
 * ServiceDispatcher and validated against the extent. Services that fail validation are logged and
 * dropped instead of raising an error.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class RenderableServiceFilter implements TocNodeFactory, ServiceFinder {

	private final MapExtent renderContext;

	RenderableServiceFilter(MapStackOptions options, UserTocSession userTocSession, MapExtent renderContext) {
		this.renderContext = renderContext;
	}

	@Override
	public List<MapDocument<?>> findLayersAt(UserTocSession userTocSession, double scale) {
		return filterRenderable(userTocSession.getLayers());
	}

	@Override
	public Optional<MapDocument<?>> findActive() {
		// Empty when the current project's overview has no map description.
		return Optional.ofNullable(ProjectSession.getCurrent().getOverview().getMapDescription());
	}

	private List<MapDocument<?>> filterRenderable(List<MapDocument<?>> layers) {
		List<MapDocument<?>> renderableServiceReferences = new ArrayList<>(layers.size());
		// Input order is kept. Example: of three references where the second reports an invalid
		// status, the first and third are returned and one warning naming the second service is
		// logged.
		for (MapDocument<?> serviceReference : layers) {
			ServiceSource service = serviceReference.getService();
			GeoService geoService = ServiceDispatcher.INSTANCE.getService(service);
			LayerValidator.ValidationStatus status = geoService.validate(renderContext);
			if (status.isValid()) {
				renderableServiceReferences.add(serviceReference);
			} else {
				// the service reported a renderability issue
				ThrowableUtil.logWarning(Logs.CLIENT,
						String.format("FAILED :: skipping Map Service (%s) "
								+ "from display since it did report a renderability issue (%s)", geoService.getIdentifier(), status),
						null);
			}
		}
		return renderableServiceReferences;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
