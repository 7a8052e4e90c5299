package com.tormerel.functions.region;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.e.Markup;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * A selectable model may be highlighted or unhighlighted at the GUI.
 *
 */
public interface SelectablePointColl extends PolygonFeature {

    /**
     * @return the {@link IPointColl}
     */
    IPointColl getPointColl2();

    /**
     * When selected highlight the model for instance by changing the color.
     *
     * @return true, if the selected
     */
    boolean isSelected();

    /**
     * Adds a selection item.
     *
     * @param item the selection item
     */
    void setSelectionState(Markup item);

    /**
     * Select models by the value of a chosen property.
     *
     * @param value real name -- not its descriptive part
     * @return true, if select was successful
     */
    boolean selectByKey(final String value);

    /**
     * Each model provides its own collection of selectable items.
     *
     * @return the selectable items
     */
    List<Markup> getSelectionItems();

    /**
     * Removes the already selected models from a given list of selectable models.
     *
     * @param selectables selectable models
     * @return unselected models
     */
    static List<SelectablePointColl> filterUnselected(final List<SelectablePointColl> selectables) {

        // The list keeps the input order; null elements would throw on isSelected.
        final List<SelectablePointColl> unselected = new ArrayList<>();

        for (final SelectablePointColl selectable : selectables) {
            if (!selectable.isSelected()) {
                unselected.add(selectable);
            }
        }

        return unselected;
    }

    /**
     * Finds the first selected element by iterating over the selectables.
     *
     * @param selectables list of selectable items, some may be selected
     * @return the selected or an empty optional, if no item is selected
     */
    static Optional<SelectablePointColl> findSelected(final List<SelectablePointColl> selectables) {

        // Only the first selected item is returned, even when several are selected.
        for (SelectablePointColl selectable : selectables) {
            if (selectable.isSelected()) {
                return Optional.of(selectable);
            }
        }

        return Optional.empty();
    }
}
