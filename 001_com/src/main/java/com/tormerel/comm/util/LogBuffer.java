package com.tormerel.comm.util;

import java.util.Arrays;

/**
 * Builds a log entry of several lines: a title, then one "name: value" line for each item.
 */
public class LogBuffer {

	private static final String LINE_SEPARATOR = System.lineSeparator();
	private static final String INDENT = "  ";

	private final String title;
	private final StringBuilder lines = new StringBuilder();

	public LogBuffer(final String title) {
		this.title = title;
	}

	/** Adds the line "name: value"; arrays are shown with their elements. */
	public LogBuffer append(final String name, final Object value) {
		// Only object arrays are expanded, nested ones too through deepToString. A primitive array
		// such as int[] is no Object[] and prints as its identity string. A null value prints
		// "null".
		final String text = (value instanceof Object[]) ? Arrays.deepToString((Object[]) value) : String.valueOf(value);
		return newLine(name + ": " + text);
	}

	/** Adds a line as given. */
	public LogBuffer newLine(final String line) {
		// Every line starts with a separator and the indent, so toString puts the first item on
		// its own line below the title.
		lines.append(LINE_SEPARATOR).append(INDENT).append(line);
		return this;
	}

	/** The elements one per line, indented as the lines of an entry (e.g. a stack trace); "" for null. */
	public static String printArray(final Object[] elements) {
		final StringBuilder text = new StringBuilder();
		if (elements != null) {
			for (Object element : elements) {
				text.append(LINE_SEPARATOR).append(INDENT).append(element);
			}
		}
		return text.toString();
	}

	/** Whether no line has been added. */
	public boolean isEmpty() {
		// Only added lines count and the title does not, so a buffer with only a title is empty.
		return lines.length() == 0;
	}

	/** The title followed by the lines. */
	@Override
	public String toString() {
		return title + ":" + lines;
	}
}
