/*
 * Wraps another descriptor and implements ServiceDescriptor mostly by delegating to it:
 * description, center and identifier come straight from the wrapped template. The items come from
 * the subclass, and the estimated size prefers bundle text over the wrapped value.
 */
package com.tormerel.functions.impl.output;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.geoserver.tasks.ServiceDescriptor;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class OutputTemplate<F extends ElementSpec<?>, T extends ServiceDescriptor<F>>
        implements ServiceDescriptor<F> {

    private final T template;

    public OutputTemplate(T template) {
        super();
        this.template = template;
    }

    protected abstract RESOURCE_BUNDLE getBundle();

    public abstract List<? extends F> getItems();

    @Override
    public F findLayer(String target) {
        // Matches names exactly and case-sensitively, returning the first hit or null. The cast to
        // F holds because getItems returns a list of F.
        for (ElementSpec<?> fs : this.getItems()) {
            if (fs.getName().equals(target)) {
                return (F) fs;
            }
        }
        return null;
    }

    @Override
    public String getEstimatedSize() {
        // The bundle is fetched on each call, and the text lookup is skipped when it is null.
        final RESOURCE_BUNDLE bundle = getBundle();
        String result = null;
        if (bundle != null) {
            result = TextUtil2.getText(bundle);
        }
        // fall back to the wrapped template's value when the bundle yields nothing
        if (StringUtils.isEmpty(result)) {
            result = template.getEstimatedSize();
        }
        return result;
    }

    @Override
    public String getDescription() {
        return template.getDescription();
    }

    /**
     * The elements of the template are its items.
     */
    @Override
    public List<? extends F> getElements() {
        return getItems();
    }

    @Override
    public ICoordinate<Integer> getCenter(Resolution resolution) {
        return template.getCenter(resolution);
    }

    @Override
    public String getIdentifier() {
        return template.getIdentifier();
    }

    /**
     * Same value as getIdentifier, which is the wrapped template's identifier.
     */
    public String getName() {
        return getIdentifier();
    }

    protected T getTemplate() {
        return template;
    }

}
