/*
 * Keeps ProjectReference handles for project identifiers, one handle per identifier. addReference
 * and addReferences register identifiers, and getReferenceIdentifiers returns the identifiers of
 * active handles in sorted order and drops the rest. Every access to the list is synchronized on
 * the list itself.
 */
package com.tormerel.core.config;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.util.UncheckedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Registers references to project configurations by their identifiers and returns the identifiers
 * of the currently active references.
 */
public class ConfigReferenceRegistry {

   private final List<ApplicationHandle<ProjectConfigFile>> references = new ArrayList<>();

   public final void addReference(ConfigParameter parameter) {
      // Parameters that have no config file are ignored.
      if (parameter == null || parameter.getConfigFile() == null) {
         return;
      }
      addIdentifier(parameter.getConfigFile().getIdentifier());
   }

   public final void addReferences(List<String> identifiers) {
      for (String identifier : identifiers) {
         addIdentifier(identifier);
      }
   }

   /**
    * Matching entries are removed before the new handle is appended, so registering "a" twice
    * leaves one fresh handle at the end.
    */
   private void addIdentifier(String identifier) {
      synchronized (references) {
         //skip duplicates --> remove them.
         for (Iterator<ApplicationHandle<ProjectConfigFile>> iter = references.iterator(); iter.hasNext(); ) {
            ApplicationHandle<ProjectConfigFile> reference = iter.next();
            if (identifier.equals(reference.getHandle())) {
               iter.remove();
            }
         }
         references.add(new ProjectReference(identifier));
      }
   }

   /**
    * Returns the sorted identifiers of the active references. A reference that is not active or fails
    * is unregistered.
    * @return the sorted identifiers
    */
   public final List<String> getReferenceIdentifiers() {
      String identifier;
      synchronized (references) {
         List<String> list = new ArrayList<>();
         for (Iterator<ApplicationHandle<ProjectConfigFile>> iter = references.iterator(); iter.hasNext(); ) {
            // Reset for each entry, so an inactive handle or one that throws leaves null and is
            // removed; a thrown UncheckedException is logged first.
            identifier = null;
            try {
               ApplicationHandle<ProjectConfigFile> reference = iter.next();
               if (reference.isActive()) {
                  identifier = reference.getHandle().toString();
               }
            }
            catch (UncheckedException ex) {
               ex.log();
            }

            if (identifier != null) {
               list.add(identifier);
            }
            else {
               iter.remove();
            }
         }
         // The identifiers are sorted in natural String order.
         if (!list.isEmpty()) {
            Collections.sort(list);
         }
         return list;
      }
   }

   @Override
   public String toString() {
      synchronized (references) {
         ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
         // Entries that are inactive but not yet pruned by getReferenceIdentifiers are also shown.
         builder.append("references (all, including invalid)", references);
         return builder.toString();
      }
   }
}
