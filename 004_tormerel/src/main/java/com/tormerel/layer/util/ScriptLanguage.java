/*
 * Detects script expressions: the trimmed, lowercased text must start with a constant's prefix, so
 * "  Def f():" becomes "def f():" and matches PYTHON.
 */
package com.tormerel.layer.util;

import java.util.Locale;

public enum ScriptLanguage {

	JSCRIPT("function"), PYTHON("def"), VBSCRIPT("Function");

	private final String prefix;

	private ScriptLanguage(String prefix) {
		this.prefix = prefix;
	}

	public static boolean isScriptLanguage(String expression) {
		String normalized = expression.trim().toLowerCase(Locale.ENGLISH);
		for (final ScriptLanguage language : values())
			if (normalized.startsWith(language.prefix))
				return true;
		return false;
	}
}
