/*
 * Maps a value range onto a pixel span and holds a tick list that its owner fills; only the tick
 * list changes after construction.
 */
package com.tormerel.functions.impl.graph;

import java.util.ArrayList;
import java.util.List;

public class AxisScale {

	private final double min;
	private final double max;
	private final int start;
	private final int end;
	private final List<Double> ticks;

	public AxisScale(double min, double max, int start, int end) {
		this.min = min;
		this.max = max;
		this.start = start;
		this.end = end;
		this.ticks = new ArrayList<>();
	}

	public int getLength() {
		return end - start;
	}

	public List<Double> getTicks() {
		return ticks;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public double getRange() {
		return max - min;
	}

	/**
	 * Returns an offset from start, not an absolute pixel: with min 0, max 200 and a 100 px span,
	 * value 50 gives 25.
	 */
	public double toPixel(double value) {
		return (value - getMin()) / (getMax() - getMin()) * getLength();
	}

}
