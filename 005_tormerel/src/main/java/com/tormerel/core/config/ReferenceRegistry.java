/*
 * Keeps a list of project config references by project id. Callers add ids and later read back the
 * ids whose references are still valid. Adding an id replaces any earlier entry for the same id.
 * Reading prunes invalid entries. All access to the list synchronizes on the list itself.
 */
package com.tormerel.core.config;

import com.tormerel.core.reference.Reference;
import com.tormerel.core.util.UncheckedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ReferenceRegistry {

    private final List<Reference<ProjectConfigFile>> references = new ArrayList<>();

    /**
     * Parameters that are null or not attached to a config file are ignored.
     */
    public final void addReference(ConfigParameter param) {
        if (param == null) {
            return;
        }
        if (param.getConfigFile() == null) {
            return;
        }
        addReferenceId(param.getConfigFile().getIdentifier());
    }

    public final void addReferences(List<String> projectIds) {
        for (String id : projectIds) {
            addReferenceId(id);
        }
    }

    /**
     * Existing entries with the same key are removed before appending, so each id appears at most
     * once. Re-adding an id moves it to the end.
     */
    private void addReferenceId(String projectId) {
        synchronized (references) {
            Iterator<Reference<ProjectConfigFile>> iterator = references.iterator();
            while (iterator.hasNext()) {
                Reference<ProjectConfigFile> nextReference = iterator.next();
                if (projectId.equals(nextReference.getKey())) {
                    iterator.remove();
                }
            }
            references.add(new ProjectConfigReference(projectId));
        }
    }

    /**
     * Returns a sorted copy of the valid ids. Entries whose isValid is false, and entries whose
     * check throws an UncheckedException (which is logged), are removed from the registry itself.
     * For example, entries b, a and x with x invalid return [a, b] and leave only b and a stored.
     */
    public final List<String> getValidReferences() {
        List<String> validReferences;
        synchronized (references) {
            validReferences = new ArrayList<>();
            Iterator<Reference<ProjectConfigFile>> iterator = references.iterator();
            while (iterator.hasNext()) {
                Reference<ProjectConfigFile> nextReference;
                String key = null;
                try {
                    nextReference = iterator.next();
                    if (nextReference.isValid()) {
                        key = nextReference.getKey().toString();
                    }
                } catch (UncheckedException ex) {
                    ex.log();
                }
                if (key != null) {
                    validReferences.add(key);
                } else {
                    iterator.remove();
                }
            }
            if (!validReferences.isEmpty()) {
                Collections.sort(validReferences);
            }
        }
        return validReferences;
    }

    @Override
    public String toString() {
        synchronized (references) {
            ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
            sb.append("references (all, including invalid)", references);
            return sb.toString();
        }
    }

}
