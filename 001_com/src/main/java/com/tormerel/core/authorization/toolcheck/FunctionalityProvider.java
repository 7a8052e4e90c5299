/*
 * Exposes the tool functionalities that an implementing check covers.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.functions.impl.tool.IFunctionality;

public interface FunctionalityProvider {

	IFunctionality[] getFunctionalities();
}
