package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.functions.data.layer.LayerRegistry;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.impl.toc.user.LayerProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides the layers available for the project based on the current session.
 * Filter layers by action, geometry or name.
 *
 */
public class ProjectLayerProvider implements LayerProvider {

	private AuthContext project;

	private EAuthorizableAction action;

	private String nameFilter;

	/**
	 * Setter of the project the layers are requested for.
	 *
	 * @param project
	 *            the project the layers are requested for
	 * @return the present instance
	 */
	public ProjectLayerProvider setProject(final AuthContext project) {
		this.project = project;
		return this;
	}

	/**
	 * Setter of the action the returned layers shall be able to perform the
	 * action.
	 *
	 * @param action
	 *            the action the returned layers shall be able to perform the
	 *            action. Set <code>null</code> if layers not able to perform
	 *            any action shall be returned too
	 * @return the present instance
	 */
	public ProjectLayerProvider setAction(final EAuthorizableAction action) {
		this.action = action;
		return this;
	}

	/**
	 * Define a filter on the name of the layers
	 *
	 * @param nameFilter
	 *            the filter to apply. Null will disable the filter
	 * @return the present instance
	 */
	public ProjectLayerProvider setNameFilter(final String nameFilter) {
		this.nameFilter = nameFilter;
		return this;
	}

	@Override
	public List<UserLayer> getLayers() {
		if (project == null) {
			return Collections.emptyList();
		}
		final List<UserLayer> userLayers = new ArrayList<>();

		// A project without a map yields an empty list, even for IDENTIFY.
		if (project.getProject().getMap() != null) {
			// Load and filter the configured layers
			userLayers.addAll(LayerRegistry.getInstance().getLayers().stream().filter(this::matchesGeometry)
					.map(UserLayer.class::cast).filter(this::matchesName)
					.collect(Collectors.toList()));

			// Add the results
			if (action == EAuthorizableAction.IDENTIFY) {
				// Result layers are added only for IDENTIFY and are filtered by name but not by
				// geometry.
				userLayers.addAll(
						getUserToc().getResults()
								.getLayers()
								.stream()
								.map(UserLayer.class::cast)
								.filter(this::matchesName)
								.collect(Collectors.toList()));
			}
		}

		return userLayers;
	}

	/**
	 * Check whether the layer matches the filter
	 *
	 * @param userLayer
	 *            the layer to check
	 * @return true if no filter is set or the layer's name equals the filter
	 */
	protected boolean matchesName(final UserLayer userLayer) {
		// The match is exact and case-sensitive; an empty filter counts the same as null.
		return StringUtils.isEmpty(nameFilter) || nameFilter.equals(userLayer.getName());
	}

	/**
	 * Check whether the layer matches the geometry requirements of the action
	 *
	 * @param t the layer to check
	 * @return true if the layer geometry either matches the action or, if the
	 *         action does not require specific geometry types
	 */
	protected boolean matchesGeometry(final GeometryLayer<?> t) {
		// Only spatial selection and identify need a spatial geometry; a null action accepts every
		// layer.
		if (action != EAuthorizableAction.SELECT_SPATIAL
				&& action != EAuthorizableAction.IDENTIFY) {
			return true;
		}
		return t.getGeometryType() != null && t.getGeometryType().isSpatial();
	}
}
