package com.tormerel.functions.impl.tool;

/**
 * Interface for functionality-related stuff like {@link TOOL}.
 * 
 */
public interface IFunctionality {

}
