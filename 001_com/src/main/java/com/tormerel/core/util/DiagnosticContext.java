/*
 * Tags the creating thread's log4j nested diagnostic context with a new UniqueId, clearing any
 * earlier context first; release removes it once and marks this context inactive.
 */
package com.tormerel.core.util;

import org.apache.log4j.NDC;

final class DiagnosticContext
{
  private final UniqueId id;

  private volatile boolean active = true;

  DiagnosticContext()
  {
    this.id = new UniqueId();

    try
    {
      // Failures while clearing are ignored so the push still happens.
      NDC.remove();
    }
    catch (Throwable e)
    { /* ignore */ }

    NDC.push(id.getId());
  }

  void release()
  {
    if (this.active)
    { /* not released */
      NDC.remove();

      this.active = false;
    }
  }

  boolean isActive()
  {
    return this.active;
  }

  UniqueId getId()
  {
    return this.id;
  }

  @Override
  public String toString()
  {
    return this.getId().getId();
  }
}// class DiagnosticContext
