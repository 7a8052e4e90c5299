/*
 * Binds a configured relation, or a query result configuration, to the table holding the related
 * records, and resolves the relation's key columns in that table. The factories return null for
 * disabled configurations. When resolving the table fails, they disable the relation or table with
 * a message instead of throwing. Columns are read from the attributive table that the current user
 * may query and that matches the bound table handle, so results depend on the session user's
 * rights.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.Key_Target;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATE_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.table.RelationalTable;
import com.tormerel.functions.table.TableReferences;

public class RelateTableBinding implements QueryContext
{

    private RELATION relation;
    private ApplicationHandle<RelationalTable> tableHandle;
    private TABLE_Config table;

    private RelateTableBinding(RELATION relation, TABLE_Config table)
    {
        this.relation =relation;
        // Only configured relations may reach this constructor; the check runs only with
        // assertions enabled.
        assert (relation.isConfigured());
        this.table = table;
        tableHandle = TableReferences.getTableReference(this.table);
    }

    private RelateTableBinding(TABLE_Config table)
    {
        // Bindings made here have no relation, so the methods that read relation need a binding
        // made by forRelation.
        this.relation = null;
        this.table = table;
        tableHandle = TableReferences.getTableReference(this.table);
    }

    public static RelateTableBinding forRelation(RELATION relation)
    {
        if(relation.isDisabled())
        {
            return null;
        }
        TABLE_Config table = null;
        try
        {
            {
                // A relation without a target key gives a null result field, so getAncestor throws
                // here and the catch disables the relation with the table name "<empty>".
                table = getResultField(relation).getAncestor(TABLE_Config.class);
                return new RelateTableBinding(relation, table);
            }
        }
        catch (Exception e)
        {
            // table is still null when the failure happened before or during the ancestor lookup.
            String tableName = (table!= null) ? table.getDisplayName() : "<empty>"; 
            relation.disable("The relation '" + relation.getDisplayName()
                    + "' to the table '" + tableName
                    + "' has been disabled, because the table is not available.",
                    e, LOG_ERROR_CODE.INVALID_CONFIG);
            return null;
        }
    }
    
    public static RelateTableBinding forQueryResult(QUERYRESULT_Config config)
    {
        if(config.isDisabled())
        {
            return null;
        }
        
        TABLE_Config table = null;
        try
        {
            // If this lookup throws, table stays null and nothing is disabled; only a failure
            // while building the binding disables the table.
            table = config.getAncestor(TABLE_Config.class);
            return new RelateTableBinding(table);
        }
        catch (Exception e)
        {
            if(table != null)
            {
                table.disable("The relate to the table '" + table.getDisplayName()
                        + "' has been disabled, because the table is not available.",
                        e, LOG_ERROR_CODE.INVALID_CONFIG);
            }
            return null;
        }
    }

    public static String getSourceFieldName(RELATION relation)
    {
        // The source key's result field must be a RESULTFIELD_Config, and its selection field name
        // is returned.
        return ((RESULTFIELD_Config)relation.getKEY_SOURCE().getRef_Resultfield()).getSelfield();
    }

    @Override
    public String getName()
    {
        return getSourceFieldName(relation);
    }

    @Override
    public DataColumn getData()
    {
        String fieldName = getName();
        // The source key field is resolved in the user's allowed table, so getFilter must find a
        // matching table.
        return getFilter().getColumn(fieldName);
    }

    @Override
    public DataColumn getExtraData()
    {
        // The target key field is looked up by its selection name in the same allowed table as the
        // source field.
        String keyField = 
        ((RESULTFIELD_Config)relation.getKEY_TARGET().getRef_Resultfield()).getSelfield();
       
        return getFilter().getColumn(keyField); 
    }


    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public RELATION getRelation()
    {
        return relation;
    }

    @Override
    public TABLE_Config getTable()
    {
        return table;
    }

    @Override
    public ApplicationLayer getApplication()
    {
        return tableHandle.getApplication();
    }

    @Override
    public SelectableResource getLayer()
    {
        return getFilter().description();
    }

    
    @Override
    public AttributiveTable getFilter()
    {
        // Returns the first table the current user may query attributively whose description
        // matches the bound table handle; when none matches, the result is null.
        for (AttributiveTable table : SessionUserResolver.getCurrentUser().getAllowed(
                AttributiveTable.class, EAuthorizableAction.QUERY_ATTRIBUTIVE))
        {
            if(table.description().isSameTable(tableHandle))
            {
                return table;
            }
        }
        assert(false) : "Mantis 17152 : check the rights of the current user on " + table;
        return null;
    }

    @Override
    public QUERYRESULT_Config getQueryConfig(DisplayTarget displayTarget)
    {
        return QueryResultLookup.findQueryResult(table.getQUERY(), displayTarget);
    }

    static RESULTFIELD_Config getResultField(RELATION r)
    {
        final Key_Target k = (r != null) ? r.getKEY_TARGET() : null;
        // A null relation and a missing target key both give null instead of throwing.
        return (k != null) ? ((RESULTFIELD_Config)k.getRef_Resultfield()) : null;
    }

    @Override
    public boolean isActive()
    {
        // A nameless relation gets the missing-translation warning only once, because relations
        // already carrying it are skipped; the active state itself comes only from hasRelate.
        if( relation.getDisplayName() == null 
                && !relation.hasWarning(LOG_ERROR_CODE.I18N_MISSING_TRANSLATION) )
        {
            ApplicationLayer application = getApplication();
            String appl = application != null ? application.getName() : "<unknown>";
            relation.addWarning("The configured relate with ROWID '" + relation.getRowID()
            + "' on the resource '" + appl + "' does not have a name. "
            + "Please fix the project configuration."
            , null, LOG_ERROR_CODE.I18N_MISSING_TRANSLATION);
        }
        
        return AbstractRelateQuery.hasRelate(relation);
    }

    @Override
    public boolean isEditableFlag()
    {
        RESULTFIELD_Config field = getResultField(relation);
        // Editable only when the field's query result config lists at least one relate.
        return (field != null && !field.getAncestor(QUERYRESULT_Config.class).getRELATES().isEmpty());
    }

    @Override
    public String getTitle()
    {
        return String.valueOf(relation.getRowID());
    }

    @Override
    public String getSubtitle()
    {
        // The relation must be a RELATE_Config for this cast; its relate name is translated.
        return TextUtil2.translate(((RELATE_Config)relation).getRelate_Name());
    }
   
}
