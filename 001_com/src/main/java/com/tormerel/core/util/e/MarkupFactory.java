/*
 * Builds DefaultMarkup instances from a polygon feature's scale, offset, resolution and unit, and
 * looks up a markup in a collection by its identifier. Only static members are reachable, since
 * the constructor is private.
 */
package com.tormerel.core.util.e;

import com.tormerel.functions.region.PolygonFeature;

import java.util.Collection;
import java.util.Optional;

/**
 ***********************************************************************************************************************
 * The <code>MarkupFactory</code> is a helper class that is responsible for creating instances of {@link Markup}.
 ***********************************************************************************************************************
 */
public class MarkupFactory {

    private MarkupFactory() {
        // The constructor is private.
    }

    public static Markup create(final MarkupType type, final PolygonFeature delegate) {
        // The identifier comes from DefaultMarkup's constructor, not from the feature.
        return new DefaultMarkup(type,
                delegate.getScale2(),
                delegate.getOffset(),
                delegate.getResolution(),
                delegate.getUnit());
    }

    public static Optional<Markup> findByIdentifier(final String identifier,
                                                    final Collection<Markup> markups) {
        for (final Markup markup : markups) {
            // The comparison ignores case and the first match in iteration order wins; a null
            // identifier or an empty collection yields Optional.empty().
            if (markup.getIdentifier().equalsIgnoreCase(identifier)) {
                return Optional.of(markup);
            }
        }
        return Optional.empty();
    }

}
