package com.tormerel.functions.controller.doc.json.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tormerel.comm.measure.Distance;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Ein Feature der Rest-Antwort. Id und Layer kommen vom Dienst; Name, Koordinaten und Distanz zum
 * gepufferten Basis-Feature werden aus den gepufferten Features ergänzt. Features ordnen sich
 * nach der Distanz, das nächste zuerst; Features ohne Distanz kommen zuletzt.
 */
public class RestResourceFeatureImpl implements Comparable<RestResourceFeatureImpl> {

	// ----------------- Member -----------------
	@Expose
	@SerializedName(value = "id")
	private long id;

	@Expose
	@SerializedName(value = "layer")
	private EOeiFeatureLayer layer;

	@Expose
	@SerializedName(value = "name")
	private String name;

	@Expose
	@SerializedName(value = "coordX")
	private double coordX;

	@Expose
	@SerializedName(value = "coordY")
	private double coordY;

	/**
	 * Distanz in der Einheit distanceUnit; null, solange keine Distanz gesetzt ist.
	 */
	@Expose
	@SerializedName(value = "distance")
	private Double distance;

	@Expose
	@SerializedName(value = "distanceUnit")
	private String distanceUnit;

	// ----------------- Methoden -----------------
	public long getId() {
		return id;
	}

	public EOeiFeatureLayer getLayer() {
		return layer;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public double getCoordX() {
		return coordX;
	}

	public void setCoordX(final double coordX) {
		this.coordX = coordX;
	}

	public double getCoordY() {
		return coordY;
	}

	public void setCoordY(final double coordY) {
		this.coordY = coordY;
	}

	public Double getDistance() {
		return distance;
	}

	/**
	 * Takes value and unit of the given distance; null clears both.
	 */
	public void setDistance(final Distance distance) {
		if (distance == null) {
			this.distance = null;
			this.distanceUnit = null;
		} else {
			// Only the value and the unit's text are kept, and String.valueOf turns a null unit
			// into the text "null".
			this.distance = distance.getValue();
			this.distanceUnit = String.valueOf(distance.getUnit());
		}
	}

	public String getDistanceUnit() {
		return distanceUnit;
	}

	/**
	 * The order uses the distance only and equals is not overridden, so two different features at
	 * the same distance compare as 0 and a sorted set would keep just one of them.
	 */
	@Override
	public int compareTo(final RestResourceFeatureImpl other) {
		// Features without a distance sort after all others and tie with each other. For example,
		// distances 250, null and 100 sort to 100, 250, null.
		if (distance == null) {
			return other.distance == null ? 0 : 1;
		}
		if (other.distance == null) {
			return -1;
		}
		// Double.compare puts NaN after every number and ranks -0.0 below 0.0, unlike the <
		// operator.
		return Double.compare(distance, other.distance);
	}

	@Override
	public String toString() {
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("id", id);
		toBuilder.append("layer", layer);
		toBuilder.append("name", name);
		toBuilder.append("coordX", coordX);
		toBuilder.append("coordY", coordY);
		toBuilder.append("distance", distance);
		toBuilder.append("distanceUnit", distanceUnit);
		return toBuilder.toString();
	}
}
