/*
 * Declares the edit processing contract: produce edit results for create, update, delete and copy
 * contexts, group or map those results by EditOperation, and apply a list of editing queries.
 */
package com.tormerel.functions.impl.editing;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.impl.editing.action.EditOperation;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public interface EditProcessor {
    List<Type_Edit_Result> getCreateResults(EditingContext<AbstractEditingQuery> createContext);

    List<Type_Edit_Result> getUpdateResults(EditingContext<AbstractEditingQuery> updateContext);

    List<Type_Edit_Result> getDeleteResults(EditingContext<AbstractEditingQuery> deleteContext);

    List<Type_Edit_Result> getCopyResults(EditingContext<AbstractEditingQuery> createContext);

    /**
     * Groups results by EditOperation for one context, using the given identifier field and
     * features.
     */
    Map<EditOperation, List<Type_Edit_Result>> groupResultsByAction(EditingContext<AbstractEditingQuery> context, String identifierField, List<Feature> features);

    /**
     * The result is an EnumMap, so iterating it visits operations in EditOperation declaration
     * order.
     */
    EnumMap<EditOperation, List<Type_Edit_Result>> mapResultsByAction(EditingContext<AbstractEditingQuery> createContext, EditingContext<AbstractEditingQuery> updateContext, EditingContext<AbstractEditingQuery> deleteContext, boolean haveCopy);

    void applyChanges(List<AbstractEditingQuery> geoserverEditingQueries);
}
