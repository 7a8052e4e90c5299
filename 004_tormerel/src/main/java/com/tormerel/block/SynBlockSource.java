/*
 * Single contract for anything that can produce a layer tree from a context.
 */
package com.tormerel.block;

import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.handler.ISoeContext;

public interface SynBlockSource {

	ConfigurableLayer buildBlock(ISoeContext context);

}
