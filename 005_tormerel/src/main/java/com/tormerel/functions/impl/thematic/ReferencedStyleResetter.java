/*
 * Applies an existing thematic style, found by its id, to a UserTocLayer when that layer's style
 * is reset. The resetter stores only the id: reset checks the node type, applyStyle calls
 * findStyle, and findStyle searches the thematic mappings of the query layers the current session
 * user may display. If no style matches, the layer keeps its current style and an error is logged.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.sessionmanagement.subsession.SessionExceptions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;
import com.tormerel.functions.impl.toc.user.TocNode;
import com.tormerel.functions.impl.toc.user.UserTocLayer;

import java.util.List;

/**
 * thematic style reset instance for referenced styles. lazily searches the
 * referenced style through all UserLayers within the session
 */
public class ReferencedStyleResetter implements ThematicStyleResetter {

	private final String styleId;

	/**
	 * The constructor is private, so instances come only from of(styleId).
	 */
	private ReferencedStyleResetter(String styleId) {
		this.styleId = styleId;
	}

	public static ReferencedStyleResetter of(String styleId) {
		return new ReferencedStyleResetter(styleId);
	}

	@Override
	public void reset(TocNode<?> node) {
		if (node instanceof UserTocLayer) {
			applyStyle(node);
		} else {
			ThrowableUtil.log(Logs.CONFIG, "failed to reset"
					+ " thematic style due to invalid toc node type (expected: "
					+ UserTocLayer.class.getSimpleName() + ", invalid: "
					+ node.getClass().getSimpleName() + ")", null);
		}
	}

	// applies the referenced style if found or logs an error if not
	private void applyStyle(TocNode<?> node) {
		// The search runs again on every reset, so it reflects the layers the user is authorized
		// for at that moment.
		ThematicStyle<?> style = findStyle(styleId);
		if (style != null) {
			((UserTocLayer) node).applyThematicStyle(style);
		} else {
			ThrowableUtil.log(Logs.CONFIG,
					"FAILED :: style with styleID (" + styleId + ") not found. please check the log file"
							+ " for earlier warnings indicating that this style could not initialized.",
					null);
		}
	}

	private static ThematicStyle<?> findStyle(String styleId) {
		List<AbstractQueryLayer> queryLayer;
		try {
			queryLayer = SessionUserResolver.getCurrentUserOrThrow()
					.getAuthorizedObjects(AbstractQueryLayer.class, EAuthorizableAction.DISPLAY);
		} catch (SessionExceptions e) {
			// When there is no current user, the exception is logged and the call returns null, so
			// the style counts as not found.
			ThrowableUtil.log(Logs.USER, e.toString(), e);
			return null;
		}
		// Layers are searched in the order returned, and the first mapping holding the id wins, so
		// a matching style in a later layer is never used.
		for (AbstractQueryLayer ul : queryLayer) {
			ThematicMapping<?> mapping = ul.getThematicMapping();
			if (mapping != null) {
				ThematicStyle<?> style = mapping.findStyle(styleId);
				if (style != null) {
					return style;
				}
			}
		}
		return null;
	}

}
