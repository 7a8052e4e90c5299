package com.tormerel.functions.impl.legend;

/**
 * Defines how a {@link PageCell} is chosen when adding {@link LegendElement}s.
 */
public enum MatchPolicy {

    /**
     * use the first PageCell which can contain the LegendElement.
     */
    FIRST_RESULT,

    /**
     * select the best one from the list of potential matches.
     */
    BEST_RESULT

}
