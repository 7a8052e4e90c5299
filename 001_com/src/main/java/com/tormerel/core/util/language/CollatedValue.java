package com.tormerel.core.util.language;

import java.text.Collator;
import java.util.Comparator;
import java.util.Objects;

/**
 * A text with the language it is written in, sorted by the rules of that language (collation)
 * when collating is on, else by its characters.
 */
public class CollatedValue implements CharSequence, Comparable<CollatedValue> {

	private final String text;
	private final Comparator<Object> comparator;
	/**
	 * Collating is off unless set. of(String, Language) leaves it off, so those values sort by
	 * characters until setCollating(true) is called.
	 */
	private boolean collating;

	private CollatedValue(final String text, final Comparator<Object> comparator) {
		this.text = Objects.requireNonNull(text, "text");
		this.comparator = comparator;
	}

	/** A text of the language, sorted by the collator of the language once collating is on. */
	public static CollatedValue of(final String text, final Language language) {
		if (text == null) {
			return null;
		}
		final Collator collator = Collator.getInstance(language != null ? language.getLocale() : Language.getDefault().getLocale());
		return new CollatedValue(text, collator);
	}

	/** A text sorted with the given comparator (e.g. a collator); collating is on. */
	@SuppressWarnings("unchecked")
	public static CollatedValue of(final String text, final Comparator<?> comparator) {
		if (text == null) {
			return null;
		}
		// The comparator is handed the plain texts, so it must accept Strings.
		final CollatedValue value = new CollatedValue(text, (Comparator<Object>) comparator);
		value.setCollating(comparator != null);
		return value;
	}

	public void setCollating(final boolean collating) {
		this.collating = collating;
	}

	public boolean isCollating() {
		return collating;
	}

	@Override
	public int compareTo(final CollatedValue other) {
		// Only this value's comparator and flag count. a.compareTo(b) and b.compareTo(a) can
		// therefore use different rules when the two values differ.
		if (collating && comparator != null) {
			return comparator.compare(text, other.text);
		}
		return text.compareTo(other.text);
	}

	@Override
	public int length() {
		return text.length();
	}

	@Override
	public char charAt(final int index) {
		return text.charAt(index);
	}

	@Override
	public CharSequence subSequence(final int start, final int end) {
		return text.subSequence(start, end);
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality and hash look only at the text. A collator may still compare two unequal texts
		// as 0.
		return (obj instanceof CollatedValue) && text.equals(((CollatedValue) obj).text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
