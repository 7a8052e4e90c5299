/*
 * Describes a global or thematic full-text search request. At construction it checks whether any
 * full-text layer of the session's group project can give results. It also takes the suggestion id
 * from the request and chooses the AND or OR operator from the global or thematic full-text
 * config. When a suggestion id is present, getCondition narrows the search to a single primary-key
 * value. The copy constructor carries these three values over without working them out again.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.THEMATIC_FTS_Config;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.functions.impl.fts.FtsHelper;
import com.tormerel.functions.impl.fts.FtsLayers;
import com.tormerel.functions.impl.fts.FtsScope;
import com.tormerel.functions.impl.fts.index.id.FtsIdConverter;
import com.tormerel.functions.impl.fts.admin.FtsAdminThread;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

public class FullTextSearchQuery extends ClientQueryDesc {
	/**
	 * True when at least one full-text layer is unfiltered, or is filtered and has where clauses
	 * in user management.
	 */
	private boolean anyResults;
	private String suggestionId;
	/**
	 * OR unless init finds AND configured for this search.
	 */
	private Boolean_Operator searchOperator = Boolean_Operator.OR;

	/**
	 * Copies the request together with suggestion id, anyResults and operator; init is not run.
	 */
	public FullTextSearchQuery( FullTextSearchQuery updatedQuery ) {
		super( updatedQuery.getRequest() );
		anyResults = updatedQuery.anyResults;
		suggestionId = updatedQuery.suggestionId;
		searchOperator = updatedQuery.searchOperator;
	}

	
	public FullTextSearchQuery( GET_RESULTS_Client requestBean, Condition condition ) {
		super( requestBean, condition );
		// init runs after the base constructor, because it reads getRequest and the query builder.
		init( requestBean );
	}

	
	public FullTextSearchQuery( GET_RESULTS_Client requestBean ) {
		super( requestBean );
		
		init( requestBean );
	}
	
	
	private void init( GET_RESULTS_Client requestBean ) {
		// For suggestion requests, the query builder is prepared before the layers are scanned.
		if ( requestBean.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION ) {
			prepareSuggestion();
		}
		
		boolean anyResultsFound = false;
		
		// The scan stops at the first layer that can give results. Example: if the first layer is
		// unfiltered, the flag is true at once. If every layer is filtered and none has where
		// clauses, the flag stays false.
		for ( UserLayer layer : FtsLayers.getLayers( GroupProjectSession.requireGroupProject(), FtsScope.ANY ) ) {
			if ( layer.getFilterState( QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT ).isActive() ) {
				// a filtered layer counts only if the user management has where clauses for it
				UserManagementService usermgmt = UserManagementService.getInstance3();
				
				// A filtered layer does not count when no user management service exists or when
				// the layer is not an AbstractQueryLayer.
				if ( usermgmt != null && layer instanceof AbstractQueryLayer ) {
					AbstractQueryLayer queryLayer = (AbstractQueryLayer) layer;
					
					if ( usermgmt.getWhereClauses( queryLayer.getContext().getUserGroup(), layer.getIdentifier() ).length > 0 ) {
						anyResultsFound = true;
						break;
					}
				}
			}
			else {
				anyResultsFound = true;
				break;
			}
		}
		anyResults   = anyResultsFound;
		suggestionId = requestBean.getSuggestion_Id();
		
		// Search_Operator
		Boolean_Operator searchOperator = Boolean_Operator.OR;    // global default
		// A void subindex id means a global search. Otherwise the id names a thematic subindex.
		String subindexId                   = getRequest().getSubindex_Id(); 
		Project project                     = GroupProjectSession.requireGroupProject().getProject();
		
		if ( Objects.isVoid( subindexId ) ) {    // +++ global search
			FULLTEXT_SEARCH_Config ftsCfg = project.getParameter( FULLTEXT_SEARCH_Config.class );
			
			// Only an explicit AND in the global full-text config changes the operator from OR.
			if ( ftsCfg.getSearch_Operator() == Boolean_Operator_List.AND ) {
				searchOperator = Boolean_Operator.AND;
			}
		} else {    // +++ == subindexName. ==> find theme.
			FtsAdminThread ft = FtsAdminThread.getInstance();
			
			// An unknown subindex keeps OR. For a known one, the first thematic config whose
			// derived subindex name matches and whose operator is AND switches the search to AND.
			if ( ft.findSubindex( subindexId ) != null ) {
				for ( THEMATIC_FTS_Config tFtsCfg : project.getAllParameters( THEMATIC_FTS_Config.class ) ) {						
					if ( subindexId.equals( FtsHelper.getThematicSubindexName( tFtsCfg, project ) ) && tFtsCfg.getSearch_Operator() == Boolean_Operator_List.AND ) {
						searchOperator = Boolean_Operator.AND;
						break;
					}
				}
			}
		}
		// The local variable shadows the field, so the field changes only here, once the choice is
		// complete.
		this.searchOperator = searchOperator;
	}
	

	@Override
	protected void prepareSuggestion() {
		Project project = ProjectResolver.resolve( getConfigParameter() );
		
		// Registers the project's full-text id converter and then prepares the builder.
		getQueryBuilder().addConverter( FtsIdConverter.forProject( project ) );
		getQueryBuilder().prepare();
	}
	

	@Override
	public boolean isSingleQuery() {
		// Always false, whatever the request.
		return false;
	}
	
	
	@Override
	public Condition getCondition() {
		// With a suggestion id, the search is narrowed to the record whose primary column equals
		// that id. Example: with no base condition and id "A7", the only condition is primary =
		// "A7". Otherwise the id condition is combined with the base condition.
		if ( Objects.isVoid( getSuggestionId() ) == false ) {    // ++ suggestion
			if ( super.getCondition() == null ) {
				return createSuggestionCondition();
			} else {
				return BooleanExpression.combine( super.getCondition(), createSuggestionCondition() );
			}
		}
		else {    // +++ default:
			return super.getCondition();
		}
	}
	

	private CompOneParam createSuggestionCondition() {
		return new CompOneParam( this.getDataSource().getPrimaryColumn(), CompareOperator.EQUAL, false, getSuggestionId() );
	}
	
	
	public boolean isSuggestionRequest() {
		// Depends only on the request's subaction, not on whether a suggestion id is set.
		return getRequest().getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION;
	}
	
	
	/**
	 * @return the anyResults
	 */
	public boolean isAnyResults() {
		return this.anyResults;
	}
	
	
	/**
	 * @return the suggestionId
	 */
	public String getSuggestionId() {
		return this.suggestionId;
	}
	
	
	/**
	 * @return the searchOperator
	 */
	public Boolean_Operator getSearchOperator() {
		return this.searchOperator;
	}
	

	public String describe() {
		StringBuilder str = new StringBuilder();
		
		// Example: a thematic request with subindex id "parcels" is described as "thematic
		// full-text search 'parcels'". A null request is described as a global search.
		if ( getRequest() != null && FtsHelper.isThematicSearch( getRequest() ) ) {
			str.append( "thematic full-text search '" ).append( getRequest().getSubindex_Id() ).append( "'" );
		}
		else {
			str.append( "global full-text search" );
		}
		return str.toString();
	}

}
