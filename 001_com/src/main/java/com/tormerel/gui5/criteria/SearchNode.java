package com.tormerel.gui5.criteria;

/**
 * Marker interface for a Search iterator and criterion implementation.
 */
public interface SearchNode {

}
