/*
 * Supplies the edit layers of a project. The base class loads and caches layers per service, while
 * this subclass builds them only from the project's edit layer configurations and puts the result
 * into configuration order. Only DISPLAY and ANY keep layers; any other action filters them all
 * out.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditLayerAuthorization extends AbstractLayerAuthorization<EDITLAYER_Config, EditLayer<?>>
{
    public EditLayerAuthorization(ProjectSession authorization,
                                  Map<ServiceSource<?>, LayerRightsIndex> serviceRights)
    {
        super(authorization, serviceRights);
    }

    @Override
    public List<EditLayer<?>> getLayers(EAuthorizableAction action, Object... localLayer)
    {
        // The loop below keeps only layers whose configuration is in the project list, and the
        // result follows the getLayerConfigs order, not the service order.
        List<EditLayer<?>> filtered = super.getLayers(action, localLayer);

        // Sort by layer configuration order
        List<EditLayer<?>> allEditLayers = new ArrayList<>();
        for (EDITLAYER_Config projectConfig : getLayerConfigs())
        {
            boolean configApplied = false;
            for (EditLayer<?> configuredLayer : filtered)
            {
                if (configuredLayer.getConfig().equals(projectConfig))
                {
                    allEditLayers.add(configuredLayer);
                    configApplied = true;
                    break;
                }
            }
            // Checked only when assertions are enabled; otherwise a configuration without a layer,
            // such as one that was unavailable, is skipped without notice.
            assert configApplied : "could not sort edit layer " + projectConfig.toString();
        }

        return allEditLayers;
    }

    @Override
    protected boolean isLayerAllowed(EAuthorizableAction action, EditLayer<?> layer)
    {
        // Only display, or don't care
        return action == EAuthorizableAction.DISPLAY
                || action == EAuthorizableAction.ANY;
    }

    @Override
    protected boolean allowsDefaultLayers()
    {
        // With no default layers, a service layer without an edit configuration gets no layer, and
        // createLayer never reaches createDefaultLayer.
        return false;
    }

    @Override
    protected <T extends ServiceType> EditLayer<?> createConfiguredLayer(ServiceSource<T> service,
                                                                         LayerRights authorization,
                                                                         Layer2<T> serviceLayer,
                                                                         EDITLAYER_Config projectLayer)
    {
        return EditLayerAccess.createEditLayer(getProject(), projectLayer, service, authorization, serviceLayer);
    }

    @Override
    protected <T extends ServiceType> EditLayer<?> createDefaultLayer(ServiceSource<T> service,
                                                                      LayerRights authorization,
                                                                      Layer2<T> serviceLayer)
    {
        // Throws whatever ThrowableUtil.create builds if it is called directly.
        throw ThrowableUtil.create("layers not defined in project are not supported", null);
    }

    @Override
    protected List<EDITLAYER_Config> getLayerConfigs()
    {
        return getProject().getProject().getEditLayers();
    }

    @Override
    protected Layer2<?> toServiceLayer(EDITLAYER_Config config)
    {
        // Both this method and getServiceOf build the layer mapping from the configuration; the
        // resolved Layer2 is the key the base class matches service layers against.
        return FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(config));
    }

    @Override
    protected ServiceSource<?> getServiceOf(EDITLAYER_Config config)
    {
        return MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(config));
    }
}
