package com.tormerel.core.util.e;

import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 ***********************************************************************************************************************
 * The <code>MarkupSet</code> represents a set of unique markups.
 ***********************************************************************************************************************
 */
public class MarkupSet {

    private final List<Markup> markups = new ArrayList<Markup>();

    MarkupSet() {
        // The constructor is package private.
    }

    public List<Markup> getMarkups() {
        return Collections.unmodifiableList(this.markups);
    }

    protected Markup obtainMarkup(final MarkupType type, final PolygonFeature polygon) {
        // Create a temporary markup based on the delegate object.
        final Markup temp = MarkupFactory.create(type, polygon);

        // Look for a compatible markup in the set.
        for (final Markup markup : this.markups) {
            if (markup.isCompatible(temp)) {
                // If a compatible markup is found, use it.
                return markup;
            }
        }

        // Add the new markup to the set if no compatible markup was found.
        this.markups.add(temp);
        return temp;
    }

    public static MarkupSet createMarkupSet(final MarkupType type, final Collection<SelectablePointColl> picks) {
        // Create a new set.
        final MarkupSet set = new MarkupSet();
        for (final SelectablePointColl selectablePointColl : picks) {
            if (selectablePointColl.isSelected()) continue;
            selectablePointColl.setSelectionState(set.obtainMarkup(type, selectablePointColl));
        }

        return set;
    }
}
