package com.tormerel.functions.impl.k5.label.result;

/**
 * Answer of the K5 service to one label query; it always holds a label image (an empty answer is
 * reported as a failure, see K5ServiceFactory#queryLabel).
 */
public class K5LabelResponse {

	private final K5LabelResult result;

	public K5LabelResponse(final K5LabelResult result) {
		// A null result is rejected here, so getResult never returns null.
		if ( result == null )
			throw new NullPointerException("result");
		this.result = result;
	}

	public K5LabelResult getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "K5LabelResponse[" + result + "]";
	}
}
