/*
 * Clears the thematic mapping of a TOC layer node and is shared as one lazily created instance.
 * Nodes that are not a UserTocLayer get a config warning and are otherwise left untouched.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;

public class ResetStyleUpdater implements ThematicStyleUpdater
{
  private static ResetStyleUpdater instance;

  /**
   * synchronized makes the null check and the creation one step, so concurrent callers receive the
   * same instance.
   */
  public static synchronized ResetStyleUpdater getInstance()
  {
    if (instance == null)
    {
      instance = new ResetStyleUpdater();
    }
    return instance;
  }

  @Override
  public void updateStyle(UserTocNode2<?> toc_Node)
  {
    if (toc_Node instanceof UserTocLayer)
    {
      final UserTocLayer userToc_Layer = (UserTocLayer) toc_Node;
      userToc_Layer.resetThematicMapping();
    }
    else
    {
      ThrowableUtil.logWarning(Logs.CONFIG, "failed to reset thematic style due to invalid toc node type (expected: "
              + UserTocLayer.class.getSimpleName() + ", invalid: " + toc_Node.getClass().getSimpleName() + ")", null);
    }
  }
}
