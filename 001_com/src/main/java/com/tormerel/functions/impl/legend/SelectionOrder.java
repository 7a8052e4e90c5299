package com.tormerel.functions.impl.legend;

import java.util.List;

/**
 * Defines rules for selecting the {@link PageCell} to which a {@link LegendElement} is added.
 */
public enum SelectionOrder {

    /**
     * Only the last page is considered: it is selected if it can hold the element, otherwise no page is selected.
     */
    ORDERED_STRICTLY {

        @Override
        PageCell select(final LegendElement element, final List<PageCell> pages) {
            // An empty page list selects nothing, so the caller has to open a new page.
            if (!pages.isEmpty()) {
                final PageCell lastPage = pages.get(pages.size() - 1);
                if (lastPage.addItem(element, this)) {
                    return lastPage;
                }
            }
            return null;
        }
    },

    /**
     * Selects the first page of the element's type which can hold it, otherwise falls back to {@link #ORDERED_STRICTLY}.
     */
    ORDERED_TYPEWISE {
        @Override
        PageCell select(final LegendElement element, final List<PageCell> pages) {
            for (final PageCell page : pages) {
                // Ordinals are compared, so page type and symbol type must keep the same
                // declaration order in their enums.
                if ((page.getLastSpec().ordinal() == element.getSymbolType().ordinal()) && page.addItem(element, this)) {
                    return page;
                }
            }
            // If no page of the element's type has room, the last page may still take it
            // regardless of its type.
            return SelectionOrder.ORDERED_STRICTLY.select(element, pages);
        }
    },

    /**
     * Selects the first page which can hold the element.
     */
    UNORDERD_ON_PAGE {
        @Override
        PageCell select(final LegendElement element, final List<PageCell> pages) {
            for (final PageCell page : pages) {
                // Earlier pages are preferred, so gaps left on earlier pages get filled before
                // later ones.
                if (page.addItem(element, this)) {
                    return page;
                }
            }
            return null;
        }
    },;

    /**
     * Selects the right PageCell.
     * 
     * @return the selected PageCell, or null if none can hold the element.
     */
    abstract PageCell select(final LegendElement element, final List<PageCell> pages);

}
