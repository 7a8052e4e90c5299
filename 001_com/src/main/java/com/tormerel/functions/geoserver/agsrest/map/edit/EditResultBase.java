package com.tormerel.functions.geoserver.agsrest.map.edit;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Type of request which returns results for edit operations.
 */
public abstract class EditResultBase extends EditOperationBase {
    
    /**
     * Stays null until set; the getter then creates an empty list on demand.
     */
    private List<Type_Edit_Result> editResults;
    
    /**
     * Edit queries for the layers involved; null if none were given.
     */
    private final List<UserLayerEditQuery<EditDimensionQuery>> layers;
    
    public EditResultBase(TokenServiceConnection service) {
        super(service);
        this.layers = null;
    }
    
    public EditResultBase(TokenServiceConnection service, List<UserLayerEditQuery<EditDimensionQuery>> layers) {
        super(service);
        this.layers = layers;
    }
    
    /**
     * @return the editResults
     */
    public List<Type_Edit_Result> getEditResults() {
        if (null == editResults) {
            editResults = new ArrayList<>();
        }
        
        return editResults;
    }
    
    /**
     * Helper method to build the primary key value pair.
     * <p>
     * 
     * @param layerEditValues
     *            - responsible for requesting the field from the configuration.
     * @param pkValue
     *            - responsible for the value.
     * 
     * @return - key value pair for layer primary key
     */
    static Type_Kv buildPrimaryKey(UserLayerEditQuery<EditDimensionQuery> layerEditValues, String pkValue) {
        // Both checks run before the primary column lookup, so a bad layer gives a clear message
        // instead of a NullPointerException.
        if (layerEditValues == null) {
            throw ThrowableUtil.create("Argument layer cannot be null!");
        }
        
        if (layerEditValues.getUserLayer() == null) {
            throw ThrowableUtil.create("Layer " + layerEditValues.toString() + " does not contain any usable user layer!");
        }
        
        // pkValue must parse as an integer, e.g. "42" gives 42; a non-numeric id throws a
        // NumberFormatException.
        return CommBeansUtil.createType_Kv(layerEditValues.getUserLayer().getPrimaryColumn().getName(), Integer.valueOf(pkValue));
    }
    
    /**
     * Helper method to retrieve the first from a list of edit layers.
     * <p>
     * 
     * @return - the first element of a list of edit layers.
     */
    public UserLayerEditQuery<EditDimensionQuery> getFirstLayer() {
        // Throws when the layers are null, which the single-argument constructor leaves them as,
        // or when the list is empty.
        return this.layers.get(0);
    }
    
    /**
     * @return the layers
     */
    protected List<UserLayerEditQuery<EditDimensionQuery>> getLayers() {
        return layers;
    }
    
    /**
     * @param editResults
     *            the editResults to set
     */
    protected void setEditResults(List<Type_Edit_Result> editResults) {
        this.editResults = editResults;
    }
}
