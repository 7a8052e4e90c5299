package com.tormerel.core.data.query.condition;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.StringEncoder;
import org.apache.commons.codec.language.ColognePhonetic;
import org.apache.commons.codec.language.Soundex;

/**
 * Fuzzy matching based on some phonetic source
 */

public class CompPhonetic extends CompOneParam {

	private final Map<String, String> replacements;
	private final String encoded;
	private final StringEncoder encoder;
	private final PhoneticAlgorithm algorithm;


	/**
	 * C'tor
	 *
	 * Every value of the field to which this condition applies is lower-cased,
	 * has the replacements applied and is then encoded with the given algorithm;
	 * it matches if the encoded string contains the encoded condition value.
	 *
	 * @param field The field being compared
	 * @param fuzzyfiedValue the fuzzy value desired
	 * @param replacements a map of strings which need to be replaced with each other
	 * @param algorithm the phonetic algorithm to use
	 */
	public CompPhonetic(final DataColumn field, final Comparable<?> fuzzyfiedValue,
			final Map<String, String> replacements, final PhoneticAlgorithm algorithm) {
		super(field, ComparisonOperator.EQUAL, false, fuzzyfiedValue);
		Comparable<?> value = fuzzyfiedValue;
		this.algorithm = algorithm;
		// Copied, so later changes to the caller's map do not affect matching.
		this.replacements = new HashMap<>(replacements);

		reset();

		switch (algorithm) {
		case SOUNDEX:
			encoder = new Soundex();
			// replace special characters before encoding
			value = TextUtil.replaceUnicodeCharacters(String.valueOf(value), 'a');
			break;
		case KOELNER:
			encoder = new ColognePhonetic();
			break;
		default:
			// Any other algorithm fails at construction.
			throw UncheckedException.newMessageBuilder(algorithm.toString());
		}
		try {
			encoded = encoder.encode(String.valueOf(value));
		} catch (final Exception e) {
			throw ThrowableUtil.create("Cannot encode '" + value + "' using the " + algorithm + " algorithm", e);
		}
	}

	@Override
	public CharSequence quoteIfText(final CharSequence str, final SqlDialect mode) {
		// Prepend the function name and wrap it
		switch (algorithm) {
		case SOUNDEX:
			return "soundex(" + str.toString() + ")";
		case KOELNER:
			return "koelner(" + str.toString() + ")";
		default:
			throw UncheckedException.newMessageBuilder(algorithm.toString());
		}
	}

	/**
	 * @see CompBase#matchesRaw(Object)
	 */
	@Override
	boolean matchesRaw(final Object raw) {
		// Two nulls match; a single null does not.
		if ((getValue() == null) || (raw == null)) {
			return ((getValue() == null) && (raw == null));
		}

		try {
			String actual = String.valueOf(raw).toLowerCase();
			if (!(Objects.isVoid(replacements))) {
				// Replacements are applied one after another over the whole text, in the HashMap's
				// iteration order.
				for (Map.Entry<String, String> entry : replacements.entrySet()) {
					if (actual.contains(entry.getKey())) {
						actual = actual.replace(entry.getKey(), entry.getValue());
					}
				}
			}
			if (algorithm == PhoneticAlgorithm.SOUNDEX) {
				// replace special characters before encoding
				actual = String.valueOf(TextUtil.replaceUnicodeCharacters(actual, 'a'));
			}
			actual = encoder.encode(actual);
			// Matches when the encoded condition value is contained in the encoded row value;
			// equality is not required.
			return actual.contains(encoded);
		} catch (final Exception e) {
			throw ThrowableUtil.create("Cannot encode '" + raw + "' using the " + algorithm + " algorithm", e);
		}
	}
}
