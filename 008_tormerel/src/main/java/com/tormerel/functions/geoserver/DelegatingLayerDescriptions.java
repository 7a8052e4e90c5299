/*
 * Presents a MapService and a FeatureDescriptionStore as one FeatureDescriptions object.
 * Readiness, selection symbology and renderer lookup go to the map service, while storing,
 * fetching and checking feature descriptions by identifier go to the store. Both collaborators are
 * held for the object's lifetime, and no state passes between them.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.functions.impl.rendering.renderer.Renderer;

/**
 * Adapter class that combines a
 * {@link MapService} with a store of {@link FeatureDescription}s
 *
 */
public class DelegatingLayerDescriptions implements FeatureDescriptions {

    private final MapService delegate;
    private final FeatureDescriptionStore featureDescriptionStore;

    public DelegatingLayerDescriptions(final MapService delegate, final FeatureDescriptionStore featureDescriptionStore) {
        this.delegate = delegate;
        this.featureDescriptionStore = featureDescriptionStore;
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void setSelectionSymbology(final SELECTION_SYMBOLOGY_Config selectionSymbology) {
        delegate.setSelectionSymbology(selectionSymbology);
    }

    @Override
    public Renderer<?, ?> getRendererByName(final String rendererName) {
        return delegate.getRendererByName(rendererName);
    }

    /**
     * Returns whatever the store returns for this put; the map service plays no part in it.
     */
    @Override
    public FeatureDescription putFeatureDescription(final FeatureDescription layerDescription) {
        return featureDescriptionStore.putFeatureDescription(layerDescription);
    }

    @Override
    public FeatureDescription getFeatureDescription(final String identifier) {
        return featureDescriptionStore.getFeatureDescription(identifier);
    }

    @Override
    public boolean hasFeatureDescription(final String identifier) {
        return featureDescriptionStore.hasFeatureDescription(identifier);
    }
}
