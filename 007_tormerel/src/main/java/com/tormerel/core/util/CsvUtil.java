/*
 * Splits delimiter-separated text into cell values with Apache Commons CSV in RFC 4180 format. The
 * one-argument overloads use a semicolon delimiter. The list method flattens the cells of every
 * record into one list. The single-value method requires exactly one record with one cell and
 * throws otherwise. On an IOException from the parser, the list method splits the raw text on the
 * delimiter, and the single method returns its input unchanged.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.logging.Logs;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class CsvUtil {

	private CsvUtil() {

	}
	/**
	 * Parses a CSV string with RFC 4180.
	 */
	public static List<String> parseCsvValues(final String value, char del) {
		// Null, empty or whitespace-only input yields an immutable empty list rather than a list
		// holding one blank cell.
		if (StringUtils.isBlank(value)) {
			return Collections.emptyList();
		}
		CSVFormat format = CSVFormat.RFC4180.withDelimiter(del);
		StringReader reader = new StringReader(value);
		try (CSVParser parser = new CSVParser(reader, format)) {
			List<CSVRecord> records = parser.getRecords();
			// The capacity assumes one cell per record, and the list grows as needed.
			List<String> result = new ArrayList<>(records.size());
			// Records are flattened in order, so with ';' the text "a;b" followed by a line "c"
			// gives [a, b, c].
			for (CSVRecord csvRecord : records) {
				for (String cellValue : csvRecord) {
					result.add(cellValue);
				}
			}
			return result;
		} catch (IOException e) {
			Logs.UTIL.info("Parsing of String '" + value + "' as RFC 4180 failed, will try failover.", e);
			// This fallback splits on the delimiter with no quote handling and returns a
			// fixed-size list, and String.split drops trailing empty strings.
			return Arrays.asList(value.split(String.valueOf(del)));
		}
	}

	public static List<String> parseCsvValues(final String value) {
		return parseCsvValues(value, ";".charAt(0));
	}

	/**
	 * Parses a single-value CSV string value with RFC 4180.
	 *
	 * @throws IllegalArgumentException for multi-value CSV strings
	 */
	public static String parseSingleCsvValue(final String value, char del) {
		// Blank input, including null, is returned as given without parsing.
		if (StringUtils.isBlank(value)) {
			return value;
		}
		CSVFormat format = CSVFormat.RFC4180.withDelimiter(del);
		StringReader reader = new StringReader(value);
		try (CSVParser parser = new CSVParser(reader, format)) {
			List<CSVRecord> records = parser.getRecords();
			// A line break in the text produces a second record, which is rejected here just like
			// a second cell below.
			if (records.size() > 1) {
				throw new IllegalArgumentException(
						"Method called with multi value: '"
								+ value
								+ "'. For this parameter only one value is allowed!");
			}
			final CSVRecord recordValue = records.get(0);
			if(recordValue.size()>1) {
				throw new IllegalArgumentException(
						"Method called with multi value: '"
								+ value
								+ "'. For this parameter only one value is allowed!");
			}
			// The parser strips the quotes, so "\"x;y\"" is one cell and returns x;y.
			return recordValue.get(0);
		} catch (IOException e) {
			Logs.UTIL.info("Parsing of String '" + value + "' as RFC 4180 failed, will try failover.", e);
			return value;
		}
	}

	public static String parseSingleCsvValue(final String value) {
		return parseSingleCsvValue(value, ";".charAt(0));
	}

}
