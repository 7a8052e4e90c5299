/*
 * Shared base for the attribute writers: each keeps the service given at construction and may
 * report progress through an optional logger attached later with setLogger.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.Service2;

abstract class AttributeWriter implements ElementWriter
{

  protected Service2<?>  service;
  private ProgressLog    logger;

  public AttributeWriter(Service2<?> service)
  {
    this.service = service;
  }

  public AttributeWriter setLogger(ProgressLog logger)
  {
    this.logger = logger;
    return this;
  }

  protected void logProgress(String message) {
    // Without a logger, or while it is disabled, progress messages are dropped.
    if (logger != null && logger.isEnabled())
    {
      logger.log( message );
    }
  }

}
