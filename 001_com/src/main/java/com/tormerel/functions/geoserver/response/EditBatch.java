/*
 * Groups the add, update and delete EditItem lists into one holder. The constructor keeps the
 * given list references, so later changes to those lists show through the getters.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.functions.impl.editing.action.EditItem;

import java.util.List;

public class EditBatch {
    private final List<EditItem> adds;
    private final List<EditItem> updates;
    private final List<EditItem> deletes;

    public EditBatch(List<EditItem> adds, List<EditItem> updates, List<EditItem> deletes){
        this.adds = adds;
        this.updates = updates;
        this.deletes = deletes;
    }

    public List<EditItem> getAdds() {
        return adds;
    }

    public List<EditItem> getUpdates() {
        return updates;
    }

    public List<EditItem> getDeletes() {
        return deletes;
    }
}
