/*
 * Turns a search field's enabled synonym references into groups of lower-cased, de-duplicated
 * words split on the "|" character. A reference with fewer than two distinct words is disabled and
 * skipped. A group that shares a word with an existing group is merged into the first existing
 * group found, and the field gets one INCONSISTENT_SYNONYM_DEFINITIONS warning. The groups are
 * rebuilt on every call, and building them can change config state.
 */
package com.tormerel.functions.impl.querying.user.field.values;

import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.SYNONYMS_Config;
import com.tormerel.core.config.project.SYNONYM_REF_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.List;

public class SynonymGroups {
	private final SEARCHFIELD_Config searchField;

	public SynonymGroups(SEARCHFIELD_Config searchField) {
		this.searchField = searchField;
	}

	public List<List<String>> getSynonymGroups() {
		if (hasNoSynonyms()) {
			return new ArrayList<>();
		}

		List<List<String>> synonymGroups = new ArrayList<>();
		for (SYNONYM_REF_Config synonymRef : searchField.getSYNONYM_REVES()) {
			if (synonymRef.isDisabled()) {
				continue;
			}

			// For example, "Road|street|ROAD" yields the group [road, street], since duplicates
			// are compared after lower-casing.
			String[] words = ((SYNONYMS_Config) synonymRef.getRef_Synonym()).getWords().split("\\|");
			List<String> group = new ArrayList<>();
			for (String word : words) {
				String wordLower = word.toLowerCase();
				if (!group.contains(wordLower)) {
					group.add(wordLower);
				}
			}

			// The reference is disabled on the config itself, so the group is left out.
			if (group.size() < 2) {
				synonymRef.disable("Less than 2 synonyms are defined", null,
						LOG_ERROR_CODE.INCONSISTENT_SYNONYM_DEFINITIONS);
				continue;
			}

			if (synonymGroups.isEmpty()) {
				synonymGroups.add(group);
			} else {
				List<String> existingGroup = null;
				// The new group's words are tried in order, and the first one found in any
				// existing group picks the group to merge into.
				for (String word : group) {
					for (List<String> searchGroup : synonymGroups) {
						if (searchGroup.contains(word)) {
							existingGroup = searchGroup;

							// same word declared in two distinct synonyms
							if (!searchField.hasWarning(LOG_ERROR_CODE.INCONSISTENT_SYNONYM_DEFINITIONS)) {
								searchField.addWarning("The word '" + word
										+ "' is declared in two distinct synonyms", null,
										LOG_ERROR_CODE.INCONSISTENT_SYNONYM_DEFINITIONS);
							}
							break;
						}
					}
					if (existingGroup != null) {
						break;
					}
				}
				if (existingGroup != null) {
					// Merging appends the missing words: [road, street] plus [street, lane]
					// becomes [road, street, lane]. A new group that overlaps two existing groups
					// joins only the first of them.
					for (String word : group) {
						if (!existingGroup.contains(word)) {
							existingGroup.add(word);
						}
					}
				} else {
					synonymGroups.add(group);
				}
			}

		}
		return synonymGroups;
	}

	private boolean hasNoSynonyms() {
		// A null search field, or one without synonym references, yields an empty list.
		return (searchField == null) || (searchField.getSYNONYM_REVES().isEmpty());
	}

}
