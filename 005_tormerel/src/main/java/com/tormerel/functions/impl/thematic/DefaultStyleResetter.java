/*
 * Resets a table-of-contents node's thematic style to its default by handing the reset to the
 * UserTocLayer itself, using one shared, lazily created resetter.
 */
package com.tormerel.functions.impl.thematic;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.toc.user.TocNode;
import com.tormerel.functions.impl.toc.user.UserTocLayer;

/**
 * thematic style reset instance for non-referenced styles
 */
public class DefaultStyleResetter implements ThematicStyleResetter {

	private static DefaultStyleResetter instance;

	/** @return an instance of this resetter */
	public static synchronized DefaultStyleResetter getInstance() {
		// The method is synchronized, so concurrent first calls create only one instance, and
		// every later call returns that same object.
		if (instance == null) {
			instance = new DefaultStyleResetter();
		}
		return instance;
	}

	@Override
	public void reset(TocNode<?> node) {
		if (node instanceof UserTocLayer) {
			((UserTocLayer) node).resetThematicStyle();
		} else {
			// Any node that is not a UserTocLayer is left unchanged and only logged, with both
			// type names in the message.
			ThrowableUtil.log(Logs.CONFIG, "failed to reset"
					+ " thematic style due to invalid toc node type (expected: "
					+ UserTocLayer.class.getSimpleName() + ", invalid: "
					+ node.getClass().getSimpleName() + ")", null);
		}
	}

}
