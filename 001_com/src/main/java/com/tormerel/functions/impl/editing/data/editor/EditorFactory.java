/*
 * Declares the ways to obtain a FeatureEdit for an edit layer, each method taking a different set
 * of inputs. These inputs include a filter row, UI server and layer names, client parameters with
 * geometry and topology, a cursor, or an edit action. Every method is generic in the layer's
 * service type, so the returned edit carries the same type as the layer passed in.
 */
package com.tormerel.functions.impl.editing.data.editor;

import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;

import java.util.List;

/**
 * Implementations may do more than construct: DefaultEditorFactory sets a global id in some
 * methods and receives createWithFlag's last boolean as isSimpleValidation.
 */
public interface EditorFactory {
    <T extends ServiceType> FeatureEdit<T> create(EditLayer<T> userLayer);
    
    <T extends ServiceType> FeatureEdit<T> createWithFilter(EditLayer<T> userLayer, DataRow filter);
    
    <T extends ServiceType> FeatureEdit<T> createWithNames(EditLayer<T> userLayer, String uiServer, String uiLayerId);
    
    <T extends ServiceType> FeatureEdit<T> createForEdit(EditLayer<T> userLayer, boolean forCreate, List<PARAMETER_Client> values, IPointColl geometry, AssignmentSet topology, Long objectId, EditAction editAction);
    
    <T extends ServiceType> FeatureEdit<T> createDelete(EditLayer<T> userLayer);
    
    <T extends ServiceType> FeatureEdit<T> createForGeometry(EditLayer<T> userLayer, IPointColl geometry, AssignmentSet topology, EditAction editAction);
    
    <T extends ServiceType> FeatureEdit<T> createWithFlag(EditLayer<T> userLayer, boolean forCreate, List<PARAMETER_Client> values, IPointColl geometry, AssignmentSet topology, EditAction editAction, boolean exclusive);
    
    <T extends ServiceType> FeatureEdit<T> createWithOperation(EditLayer<T> userLayer, boolean forCreate, List<PARAMETER_Client> values, IPointColl geometry, AssignmentSet topology, EditAction editAction);
    
    <T extends ServiceType> FeatureEdit<T> createFromQuery(EditLayer<T> userLayer, Cursor cursor, List<PARAMETER_Client> values, IPointColl geometry, AssignmentSet topology);
    
    <T extends ServiceType> FeatureEdit<T> createForParts(EditLayer<T> userLayer, List<PARAMETER_Client> values, IPointColl geometry);
}
