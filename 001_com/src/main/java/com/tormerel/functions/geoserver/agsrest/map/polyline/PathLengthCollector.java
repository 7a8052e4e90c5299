/*
 * Stream collector that sums the planar distances between consecutive coordinates, giving the
 * length of the path they trace; for (0,0), (3,4), (3,10) it returns 5 + 6 = 11. Each partial
 * accumulator keeps its first and last point so that parallel pieces can be joined by the gap
 * between them. An empty stream or a single point gives 0.
 */
package com.tormerel.functions.geoserver.agsrest.map.polyline;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.Collections;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;

public class PathLengthCollector implements Collector<ICoordinate<Double>, PathLengthCollector.Accumulator, Double> {

	public static final PathLengthCollector INSTANCE = new PathLengthCollector();

	final static class Accumulator {
				protected double length;
				protected ICoordinate<Double> first;
				protected ICoordinate<Double> last;
			}

	@Override
	public Set<Characteristics> characteristics() {
		// Without UNORDERED the stream keeps encounter order, which the sum of consecutive gaps
		// depends on; without IDENTITY_FINISH the finisher turns the accumulator into the length.
		return Collections.emptySet();
	}

	@Override
	public Supplier<Accumulator> supplier() {
		return Accumulator::new;
	}

	@Override
	public BiConsumer<Accumulator, ICoordinate<Double>> accumulator() {
		return (acc, point) -> {
			if (acc.last != null) {
				acc.length += distance(point, acc.last);
			} else {
				acc.first = point;
			}
			acc.last = point;
		};
	}

	@Override
	public BinaryOperator<Accumulator> combiner() {
		return (acc1, acc2) -> {
			// acc1 holds the earlier points, so the joining gap runs from its last point to acc2's
			// first point, and the joined path then starts where acc1 started. If acc2 is empty,
			// it takes over both ends of acc1.
			acc2.length += acc1.length;
			if (acc1.last != null && acc2.first != null) {
				acc2.length += distance(acc1.last, acc2.first);
				acc2.first = acc1.first;
			} else if (acc1.last != null) {
				acc2.first = acc1.first;
				acc2.last = acc1.last;
			}
			return acc2;
		};
	}

	@Override
	public Function<Accumulator, Double> finisher() {
		return acc -> acc.length;
	}

	public static double distance(ICoordinate<Double> p1, ICoordinate<Double> p2) {
		// Euclidean distance in the x/y plane; any other axis is ignored.
		return Math.sqrt(Math.pow(p2.getX() - p1.getX(), 2) + Math.pow(p2.getY() - p1.getY(), 2));
	}

}
