/*
 * Session reference that gathers the ProjectReference rows added to it and resolves through
 * SessionRegistry.
 */
package com.tormerel.functions.impl.lookup;

import com.tormerel.core.sessionmanagement.SessionRegistry;

import java.util.ArrayList;
import java.util.List;

public class SessionWithRows extends EntityReference<SessionRegistry> {
   private final List<ProjectReference> rows = new ArrayList<>();

   protected SessionWithRows() {
   }

   /**
    * Unlike addGroup, duplicates are kept, so one project appears once per call.
    */
   void addRow(ProjectReference row) {
      rows.add(row);
   }

   @Override
   protected Class<SessionRegistry> entityClass() {
      return SessionRegistry.class;
   }
}
