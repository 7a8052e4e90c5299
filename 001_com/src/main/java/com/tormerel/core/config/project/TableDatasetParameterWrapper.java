/*
 * Adapts a TABLE_Config to the ADatasetParameterWrapper interface by passing each accessor
 * straight to the wrapped config. The technical name of the config serves as the dataset name.
 * Querying is possible only when a QUERY element is configured.
 */
package com.tormerel.core.config.project;

public class TableDatasetParameterWrapper extends ADatasetParameterWrapper<TABLE_Config>
{
    public TableDatasetParameterWrapper(TABLE_Config config)
    {
        super(config);
    }

    @Override
    public QUERY_Config getQUERY()
    {
        return getConfig().getQUERY();
    }

    @Override
    public Key_Target getKEY_TARGET()
    {
        return getConfig().getKEY_TARGET();
    }

    @Override
    public Table_Name_Config getTable_Name()
    {
        return getConfig().getTable_Name();
    }

    @Override
    public Object getId_Table()
    {
        return getConfig().getId_Table();
    }

    @Override
    public Boolean isShow_Null_Values()
    {
        return getConfig().isShow_Null_Values();
    }

    /**
     * Package-private override; it gives the table's technical name, not its localized Table_Name,
     * as the dataset name.
     */
    @Override
    String getDatasetName()
    {
        return getConfig().getTechnical_Name();
    }

    /**
     * Returns true exactly when getQUERY() is non-null, so a table with no QUERY child reports
     * that it cannot be queried.
     */
    @Override
    public boolean canQuery()
    {
        if (getQUERY() == null)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
