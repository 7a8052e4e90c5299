/*
 * Copyable, refreshable layer whose visibility can be read and set.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.Copyable;

public interface VisibleLayer extends Copyable, Refreshable {

	public void setVisible(boolean visible);

	public boolean isVisible();

}
