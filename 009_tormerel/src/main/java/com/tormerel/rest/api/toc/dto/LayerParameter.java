package com.tormerel.rest.api.toc.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The layer parameter.
 */
public class LayerParameter {

	@SerializedName("id")
	private int id;

	@SerializedName("definitionExpression")
	private String definitionExpression;

	/**
	 * 0.0 is the default for both scales when no setter is called.
	 */
	@SerializedName("minScale")
	private double minScale = 0.0d;

	@SerializedName("maxScale")
	private double maxScale = 0.0d;

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the definition expression.
	 * 
	 * @param definitionExpression
	 *            the definition expression to set
	 */
	public void setDefinitionExpression(String definitionExpression) {
		this.definitionExpression = definitionExpression;
	}

	/**
	 * Sets the min scale.
	 * 
	 * @param minScale
	 *            the min scale to set
	 */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
	}

	/**
	 * Sets the max scale.
	 * 
	 * @param maxScale
	 *            the max scale to set
	 */
	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
	}
}
