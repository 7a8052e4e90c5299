package com.tormerel.core.authorization.tools;

import com.tormerel.functions.impl.tool.IFunctionality;

@FunctionalInterface
public interface FunctionalityProvider {

    /**
     * @return an array of this tool's functionalities
     */
    public IFunctionality[] getFunctionalities();

}
