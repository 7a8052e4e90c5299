package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.access.rules.LayerAccessRule;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class determines, what edit layers of an {@link AuthContext} the user is
 * allowed to perform an {@link EAuthorizableAction}.<br>
 * <br>
 * It provides both, creating edit layers and checking user privileges.
 *
 */
public class EditLayerAuthorizer extends AbstractEditLayerAuthorizer {
	/**
	 * The map service configurations in the project
	 *
	 * @param project
	 *        the project to create the editLayers from
	 * @param serviceConfigs
	 *        the keys of the service configurations in the project and their access properties
	 */
	public EditLayerAuthorizer(final AuthContext project, final Map<LayerKey<?>, LayerAccessRule> serviceConfigs) {
		super(project, serviceConfigs);
	}

	@Override
	public List<EditLayer> getLayers(final EAuthorizableAction action) {
		// Collected per service first, then rearranged to the order of the edit layer
		// configuration.
		return sortByEditOrder(collectProjectLayers(action));
	}
	/**
	 * Return all edit layers of the project that are allowed to have the given
	 * action executed on.
	 *
	 * @param action
	 *            the action to create layers for
	 * @return a list of edit layers of the present project.
	 */
	private List<EditLayer> collectProjectLayers(final EAuthorizableAction action) {
		final List<EditLayer> layers = new ArrayList<>();

		// No edit services
		if (getContext().getServiceConfig().getServiceKeys() == null) {
			return layers;
		}

		for (final LayerKey<?> editService : getContext().getServiceConfig().getServiceKeys()) {
			// Add the layers of the edit service this authorizer builds
			final List<EditLayer> current = getServiceLayers(action, editService);
			if (current != null) {
				layers.addAll(current);
			}
		}
		return layers;
	}

	private List<EditLayer> sortByEditOrder(final List<EditLayer> authorizedLayers) {
		final List<EditLayer> sorted = new ArrayList<>();
		// Output follows configuration order; authorized layers without a matching config are
		// dropped.
		forAllConfigured: for (final EDITLAYER_Config editLayer : getConfigParameters()) {
			for (final EditLayer authorizedLayer : authorizedLayers) {
				if (authorizedLayer.getConfig().equals(editLayer)) {
					sorted.add(authorizedLayer);
					continue forAllConfigured;
				}
			}
			// With assertions enabled a configured layer the user is not authorized for fails
			// here; with them disabled it is skipped.
			assert false : "could not sort edit layer " + editLayer.toString();
		}
		return sorted;
	}

	@Override
	protected List<EDITLAYER_Config> getConfigParameters() {
		// Defines both the layers this authorizer builds and the order used by sortByEditOrder.
		return getContext().getProject().getEditLayerConfigs();
	}
}
