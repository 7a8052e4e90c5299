/*
 * Receives change notifications for a user TOC model. Each callback gets the changed model plus
 * the new name, extent configuration, persistent identifier or descriptor, and onRemoved gets only
 * the model.
 */
package com.tormerel.functions.impl.toc.user;

import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;

public interface UserTocChangeHandler {

    void onNameChanged(UserTocModel model, String newName);

    void onExtentChanged(UserTocModel model, TocConfigView newConfig);

    void onIdentifierChanged(UserTocModel model, String newPersistentIdentifier);

    void onDescriptorChanged(UserTocModel model, ToggleableNode viewerState);

    void onRemoved(UserTocModel model);
}
