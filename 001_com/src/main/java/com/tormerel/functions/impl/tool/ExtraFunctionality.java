package com.tormerel.functions.impl.tool;

/**
 * Functionalities that are not represented by a TOOL constant.
 */
public enum ExtraFunctionality implements IFunctionality {

    /**
     * Listed order gives the ordinals; reordering changes them.
     */
    ROUTING,
	LANDINGPAGE_GENERICTILE;

}
