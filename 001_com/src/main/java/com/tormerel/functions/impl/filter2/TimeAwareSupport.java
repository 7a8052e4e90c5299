/*
 * Keeps one FilterRegistry per session under the TOF subsession attribute, creating and storing it
 * from the current project session on first use. It also collects, from that registry's active
 * filters, the layer filters that apply to a given user layer.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter3.AbstractLayerFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class TimeAwareSupport {

    private TimeAwareSupport() {}

    /**
     * Returns empty both when neither attribute exists and when the registry holds no filters; a
     * newly created empty registry still stays stored, so later calls reuse it.
     */
    public static Optional<FilterRegistry> getTimeAwareSession() {
        FilterRegistry tof;
        if (Subsessions.hasAttribute(SessionAttribute.ID.TOF)) {
            final Object attribute = Subsessions.getAttributeValue(SessionAttribute.ID.TOF);
            tof = (FilterRegistry)attribute;
        } else if (Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)) {
            tof = new FilterRegistry(ProjectSession.getCurrent());
            Subsessions.setAttribute(SessionAttribute.ID.TOF, tof);
        } else {
            return Optional.empty();
        }

        if (tof.hasFilters()) {
            return Optional.of(tof);
        } else {
            return Optional.empty();
        }
    }


    /**
     * A new mutable list is returned on every call, empty when no registry with filters exists;
     * inactive filters contribute nothing.
     */
    public static List<AbstractLayerFilter> collectLayers(AUserLayer<?> filteredLayer) {
        final Optional<FilterRegistry> tof = getTimeAwareSession();
        if (!tof.isPresent()) {
            return new ArrayList<>();
        }

        List<AbstractLayerFilter> layers = new ArrayList<>();
        for (UserFilter f : tof.get().getFilters()) {
            if (!f.isActive()) {
                continue;
            }
            layers.addAll(f.filtersForLayer(filteredLayer));
        }

        return layers;
    }

}
