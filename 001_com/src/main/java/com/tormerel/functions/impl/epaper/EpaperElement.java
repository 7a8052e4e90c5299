package com.tormerel.functions.impl.epaper;

import com.tormerel.functions.geoserver.tasks.epaper.EpaperTask;
import com.tormerel.functions.impl.epaper.protocol.ProtocolFieldResolver;

/**
 * Adds to EpaperTask the resolver under which the element's value is recorded in the protocol.
 */
public interface EpaperElement extends EpaperTask
{
    ProtocolFieldResolver getKind();
}
