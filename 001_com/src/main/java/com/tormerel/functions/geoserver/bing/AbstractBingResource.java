/*
 * Base for Bing result rows; its only behavior is rendering a row as the text of its identifier.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.data.DataRow;
import com.tormerel.functions.geoserver.bing.rest.BoundingBox;
import com.tormerel.functions.geoserver.bing.rest.Shape;

public abstract
class AbstractBingResource implements DataRow {

	protected
	AbstractBingResource(BoundingBox bbox, Shape point) {

	}

	@Override
	public String toString() {

		// String.valueOf yields the text "null" rather than throwing when the identifier is null.
		return String.valueOf(getIdentifier());
	}
}
