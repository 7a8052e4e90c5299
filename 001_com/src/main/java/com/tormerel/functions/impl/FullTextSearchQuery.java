/*
 * Holds a stored full-text search request and derives from it what the search needs: a row cap for
 * suggestion requests, whether any full-text user query of the session has an attributive filter
 * or where clauses, the suggestion id, and the boolean operator between terms. The request
 * constructors compute these through hasMwReturnKey right after the superclass is built, while the
 * copy constructor takes them from another instance. getCondition then narrows the inherited
 * condition to one feature when a suggestion id is set.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.admin.SubindexManager;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.List;

public class FullTextSearchQuery extends StoredQueryResults
{

    /**
     * True when at least one query listed for FtsScope.ANY has a
     * FILTERING_ATTRIBUTIVE_QUERY_RESULT filter or, for a UserQueryLayer, at least one where
     * clause. It is read through isSuggestionMatched.
     */
    private boolean hasSuggestions;

    private String suggestionId;

    /**
     * Stays OR unless the global or the matching thematic search configuration selects AND.
     */
    private Boolean_Operator operator = Boolean_Operator.OR;

    /**
     * Copies the request together with the suggestion flag, suggestion id and operator.
     */
    public FullTextSearchQuery(FullTextSearchQuery redirect)
    {
        // hasMwReturnKey is not called here, so the session lookups and the suggestion row cap are
        // not repeated; all three values come straight from redirect.
        super(redirect.getRequest());
        hasSuggestions = redirect.hasSuggestions;
        suggestionId = redirect.suggestionId;
        operator = redirect.operator;
    }

    public FullTextSearchQuery(GET_RESULTS_Client request, Condition condition)
    {
        super(request, condition);
        hasMwReturnKey(request);
    }

    public FullTextSearchQuery(GET_RESULTS_Client query)
    {
        super(query);
        hasMwReturnKey(query);
    }

    /**
     * Must run after the superclass constructor, since it reads getRequest, getParameter and
     * getQueryOptions.
     */
    private void hasMwReturnKey(GET_RESULTS_Client query)
    {
        if (query.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION)
        {
            applyMaxSuggestions();
        }

        boolean hasReturnKey = false;
        // The loop stops at the first qualifying query; with no listed queries, hasSuggestions
        // ends up false.
        List<UserQueryContainer> userQueries = FtsQueries.listQueries(ProjectSession.getCurrent(), FtsScope.ANY);
        for (UserQueryContainer userQuery : userQueries)
        {
            if (!userQuery.getFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).isEmpty())
            {
                hasReturnKey = true;
                break;
            }
            else
            {
                // Where clauses are checked only for UserQueryLayer entries and only when a
                // UserManager instance exists; otherwise an entry counts only through its filter.
                UserManager mManager = UserManager.getInstance();
                if (mManager != null && userQuery instanceof UserQueryLayer)
                {
                    UserQueryLayer activeUserQuery = (UserQueryLayer) userQuery;

                    String[] whereClauses = mManager.getWhereClauses(activeUserQuery.getSource().getServiceName(), activeUserQuery.getIdentifier());

                    if (whereClauses.length > 0)
                    {
                        hasReturnKey = true;
                        break;
                    }
                }
            }
        }
        hasSuggestions = hasReturnKey;

        suggestionId = query.getSuggestion_Id();

        Boolean_Operator booleanOperator = Boolean_Operator.OR;
        String subindexId = getRequest().getSubindex_Id();
        Project activeProject = ProjectSession.getCurrent().getProject();

        // Without a subindex the global full-text configuration decides: its operator AND gives
        // Boolean_Operator.AND, and anything else keeps OR.
        if(Objects.isVoid(subindexId))
        {
            if (activeProject.getConfig(FULLTEXT_SEARCH_Config.class).getSearch_Operator() == Boolean_Operator_List.AND)
            {
                booleanOperator = Boolean_Operator.AND;
            }
        }
        else
        {
            // A subindex id that SubindexManager does not know keeps OR. Otherwise each enabled
            // thematic configuration whose generated subindex name equals the id is checked, and
            // the first one with AND ends the loop.
            if(SubindexManager.getInstance().getSubindex(subindexId) != null)
            {
                List<THEMATIC_FTS_Config> thematicFts = java.util.Arrays.asList(activeProject.getEnabledParameters(THEMATIC_FTS_Config.class));
                for (THEMATIC_FTS_Config curr : thematicFts)
                {
                    if (subindexId.equals(FtsUtil.createThematicSubindexName(curr, activeProject)))
                    {
                        if (curr.getSearch_Operator() == Boolean_Operator_List.AND)
                        {
                            booleanOperator = Boolean_Operator.AND;
                            break;
                        }
                    }
                }
            }

        }

        operator = booleanOperator;

    }

    @Override
    protected void applyMaxSuggestions()
    {
        // The row cap comes from the project that owns this query's parameter, and setFetchAll is
        // applied to the same query options.
        Project activeProject = Project.fromParameter(getParameter());
        getQueryOptions().setMaxRows(FtsSettings.getMaxSuggestions(activeProject));
        getQueryOptions().setFetchAll();
    }

    @Override
    public boolean isEnabled()
    {
        // Always false for this type, whatever the request holds.
        return false;
    }

    @Override
    public Condition getCondition()
    {
        // A set suggestion id narrows the result to that feature. If the inherited condition is
        // null, only the equality is returned; otherwise both are joined with AND.
        if(!Objects.isVoid(getSuggestionId()))
        {
            if(super.getCondition() == null)
            {
                 return buildSuggestionCondition();
            }
            return BooleanExpression.and(super.getCondition(), buildSuggestionCondition());
        }
        return super.getCondition();
    }

    private CompOneParam buildSuggestionCondition()
    {
        return new CompOneParam(getColumn2().getPrimaryColumn(), ComparisonOperator.EQUAL, false, getSuggestionId());
    }

    public boolean isSuggestion()
    {
        // Depends only on the request's subaction, not on hasSuggestions.
        return getRequest().getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION;
    }

    public boolean isSuggestionMatched()
    {
        return hasSuggestions;
    }

    public String getSuggestionId()
    {
        return suggestionId;
    }


    public Boolean_Operator getOperator()
    {
        return operator;
    }

    public String describe()
    {
        StringBuilder result = new StringBuilder();
        
        // A request with a subindex and no action, as FtsUtil decides, gives text such as thematic
        // full-text search 'parks'. A null request or any other case gives the global text.
        if(getRequest() != null && FtsUtil.hasSubindexWithoutAction(getRequest()))
        {
            result.append("thematic full-text search ");
            result.append("'").append(getRequest().getSubindex_Id()).append("'");
        }
        else
        {
            result.append("global full-text search");
        }
        
        return result.toString();
    }
}
