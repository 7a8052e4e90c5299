/*
 * Immutable pair of a workspace kind and its connection string, either possibly null, which
 * LayerEditability keeps for reporting.
 */
package com.tormerel.handler.edit.editability;

import com.tormerel.e.table.WorkspaceKind;

final class WorkspaceDescriptor {

    private final WorkspaceKind type;

    private final String connection;

    WorkspaceDescriptor(WorkspaceKind type, String connection) {
        this.type = type;
        this.connection = connection;
    }

    final WorkspaceKind getType() {
        return type;
    }

    final String getConnection() {
        return connection;
    }

}
