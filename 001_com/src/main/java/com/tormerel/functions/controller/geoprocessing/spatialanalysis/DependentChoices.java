package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import java.util.List;

/**
 * A choice parameter whose values enable further input fields, and whose shown labels may differ
 * from the submitted values.
 */
public interface DependentChoices {

    /**
     * @param value a shown label of this parameter
     * @return the input fields that choosing the label enables; empty when none
     */
    List<Choice> getChoices(String value);

    /**
     * @param choice a shown label of this parameter
     * @return the value submitted for the label
     */
    String toValue(String choice);

}
