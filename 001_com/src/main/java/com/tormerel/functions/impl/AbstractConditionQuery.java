package com.tormerel.functions.impl;

import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

/**
 * Abstract query that is described by a condition and that gets the
 * records in a regular result container.
 */
public abstract class AbstractConditionQuery extends AbstractQueryFunction
{
  /**
   * Subclasses fill these fields. All three getters return null until then.
   */
  protected Condition condition;
  protected AbstractQueryResult result;
  protected ResultDescription query;

  public AbstractConditionQuery(DisplayTarget outputContainer)
  {
    super(outputContainer);
  }

  @Override
  public ResultDescription getQueryOptions()
  {
    return query;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ParameterColumn getTarget()
  {
    return getResult();
  }

  public AbstractQueryResult getResult() {
    return result;
  }

  @Override
  public Condition getCondition()
  {
    return condition;
  }
}
