/*
 * Counts events under a lock and writes a debug line when the count climbs to a multiple of
 * maxThreshold, or falls to minThreshold above such a multiple. lastLogged stops the same step
 * from being reported again.
 */
package com.tormerel.core.util.logging;

import org.apache.log4j.Logger;

public class ThresholdCounter {

	private final Logger logger;
	private final int minThreshold;
	private final int maxThreshold;
	private final String label;
	private int count;
	private int lastLogged;

	public ThresholdCounter(Logger logger, String label, int minThreshold, int maxThreshold) {

		// Checked only when the JVM runs with assertions enabled.
		assert minThreshold > 0 && maxThreshold > minThreshold : "min treshold " + minThreshold + " - max treshold " + maxThreshold;

		this.logger = logger;
		this.maxThreshold = maxThreshold;
		this.minThreshold = minThreshold;
		this.label = label;
	}

	public synchronized void increment() {

		count++;

		if (logger.isDebugEnabled() == false) {
			return;
		}

		// Integer division makes the right side the largest multiple of max not above count, so
		// with max 100 a line is written at 100, 200 and so on, once each while climbing.
		if (lastLogged < count && (count == maxThreshold * (count / maxThreshold))) {
			lastLogged = count;
			logChange(true);
		}
	}

	public synchronized void decrement() {

		count--;

		// Fires when count modulo max equals min and count is below the last logged value; with
		// min 10 and max 100, falling from 100 logs at 10, and falling from 250 after 200 was
		// logged logs at 110 and again at 10.
		if (lastLogged > count && (minThreshold == count - maxThreshold * (count / maxThreshold))) {
			lastLogged = count;
			logChange(false);
		}
	}

	private void logChange(boolean increased) {

		String envelope = "Count of \"" + label;
		String delta = increased ? envelope + "\" increase" : envelope + "\" decrease";
		String message = delta + " to " + count;
		logger.debug(message);
	}

	public int getCount() {

		return count;
	}
}
