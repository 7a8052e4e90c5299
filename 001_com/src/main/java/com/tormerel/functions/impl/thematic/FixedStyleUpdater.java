/*
 * Applies one thematic style, chosen by its id, to a TOC layer node. updateStyle accepts only
 * UserTocLayer nodes and logs a config warning for any other type. applyStyle looks the style up
 * on each call, scanning the user query layers the current session user may display and asking
 * each layer's parsed mapping for the id. The first match is applied. If nothing matches or the
 * subsession is invalid, a warning is logged and the node stays unchanged.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.UserTocLayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

public class FixedStyleUpdater implements ThematicStyleUpdater
{
  /**
   * Analysis style id as a string, compared with ThematicStyle.getIdentifier using equals.
   */
  private final String styleId;

  private FixedStyleUpdater(final String styleId)
  {
    this.styleId = styleId;
  }

  public static FixedStyleUpdater create(String styleId)
  {
    return new FixedStyleUpdater(styleId);
  }

  @Override
  public void updateStyle(final UserTocNode2<?> toc_Node)
  {
    if (toc_Node instanceof UserTocLayer)
    {
      applyStyle(toc_Node);
    }
    else
    {
      // A null node is not a UserTocLayer, so it reaches this branch, where toc_Node.getClass
      // throws NullPointerException.
      ThrowableUtil.logWarning(Logs.CONFIG, "failed to reset thematic style due to invalid toc node type (expected: "
              + UserTocLayer.class.getSimpleName() + ", invalid: " + toc_Node.getClass().getSimpleName() + ")", null);
    }
  }

  private void applyStyle(final UserTocNode2<?> toc_Node)
  {
    // The lookup runs on each call, so the styles the current user is allowed to see at call time
    // decide the result.
    final ThematicStyle thematicStyle = findStyle(styleId);
    if (thematicStyle != null)
    {
      ((UserTocLayer) toc_Node).applyThematicMapping(thematicStyle);
    }
    else
    {
      ThrowableUtil.logWarning(Logs.CONFIG, "FAILED :: style with styleID (" + styleId
          + ") not found. please check the log file for earlier warnings indicating that this style could not initialized.", null);
    }
  }

  /**
   * Finds a Thematic Style based on a styleId, if found returns the style otherwise returns null.
   * 
   * @param styleId
   *          String that identifies a {@link ThematicStyle}
   * @return The found {@link ThematicStyle} or null if not found
   */
  private static ThematicStyle findStyle(String styleId)
  {
    List<UserQueryLayer> allowed;
    // An invalid subsession logs a warning to the user log and ends the search with null.
    try
    {
      allowed = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);
    }
    catch (InvalidSubsessionException exception)
    {
      ThrowableUtil.logWarning(Logs.USER, exception.toString(), exception);
      return null;
    }

    // Query layers are scanned in the order getAllowed returns them. The first one whose mapping
    // holds the id wins, so the same id in a later layer is never reached.
    for (UserQueryLayer query : allowed)
    {
      ThematicMapping mapping = query.parseQueryFilter();
      // Layers whose filter parses to no mapping are skipped.
      if (mapping != null)
      {
        ThematicStyle style = mapping.findStyle(styleId);
        if (style != null)
        {
          return style;
        }
      }
    }
    return null;
  }
}
