package com.tormerel.rest.api.flexjs.resource;

/**
 * FLEX JS REST API {@link IRestResource} serializable (JSON) bean definition.
 */
public interface IRestResource
{
}
