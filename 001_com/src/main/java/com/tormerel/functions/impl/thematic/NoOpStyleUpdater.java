/*
 * Thematic style updater that leaves nodes untouched, shared as one lazily created instance. The
 * synchronized getter keeps concurrent first calls from creating two.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.functions.impl.toc.user.UserTocNode2;

public class NoOpStyleUpdater implements ThematicStyleUpdater
{
  private static NoOpStyleUpdater instance;

  public static synchronized NoOpStyleUpdater getInstance()
  {
    if (instance == null)
    {
      instance = new NoOpStyleUpdater();
    }
    return instance;
  }

  @Override
  public void updateStyle(final UserTocNode2<?> toc_Node)
  {
    // nothing to do here
  }
}
