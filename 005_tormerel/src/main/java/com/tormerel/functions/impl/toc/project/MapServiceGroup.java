package com.tormerel.functions.impl.toc.project;

import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.MAPSERVICE_GROUP_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Map service nodes of the TOC model.
 */
public class MapServiceGroup extends GroupNode<LayerNode2>
{

    private static final long            serialVersionUID = 4726240530678039102L;

    private List<LayerNode2>      children;

    // BaseConfig
    private final RESOURCE_BUNDLE                baseUrl;
    // VisibilityConfig
    private final boolean               visible;
    private final boolean               tocVisible;
    private final boolean               tocSwitchable;
    private final boolean               expanded;
    private final boolean               expandable;

    /**
     * Creates a group node from the specific configuration.
     * 
     * @param condition condition
     * @param mapserviceGroup base map service group
     * @param helper children of this group node
     */
     MapServiceGroup( final ConditionConfig condition,  MAPSERVICE_GROUP_Config mapserviceGroup, List<LayerNode2> helper)
    {
        // The identifier is prefixed from the condition and the group config; the group name
        // becomes the title bundle, and the expanded flag is read from isIsexpd.
        this(BasemapIdentifiers.prefixedGroupId(condition, mapserviceGroup), helper, mapserviceGroup.getMapservice_Group_Name(), mapserviceGroup.isVisible(),
                mapserviceGroup.isToc_Visible(), mapserviceGroup.isToc_Switchable(), mapserviceGroup.isIsexpd(),
                mapserviceGroup.isExpandable());
    }

    /**
     * Creates a group node.
     * 
     * @param identifier unique identifier of this group node
     * @param children children of this group node
     * @param baseUrl group name
     * @param visible layer visibility
     * @param tocVisible layer visibility in toc
     * @param tocSwitchable switchable in toc
     * @param expanded expanded in toc
     * @param expandable expandable in toc
     */
    private MapServiceGroup( final String identifier,final List<LayerNode2> children,
    		final RESOURCE_BUNDLE baseUrl, final boolean visible, final boolean tocVisible, final boolean tocSwitchable, final boolean expanded,
            final boolean expandable)
    {
        super(identifier);
        // The list is kept as given, not copied, so later changes by the caller show through
        // iterator() and getChildren().
        this.children = children;
        this.baseUrl = baseUrl;
        this.visible = visible;
        this.tocVisible = tocVisible;
        this.tocSwitchable = tocSwitchable;
        this.expanded = expanded;
        this.expandable = expandable;
    }
    
	@Override
	public Iterator<LayerNode2> iterator() {
		// Unlike getChildren(), this does not guard against null and throws if the group was built
		// with a null child list.
		return children.iterator();
	}

    /**
     * Children are fixed at construction; nodes added through the tree-building path are dropped
     * here.
     */
    @Override
    void addChild( LayerNode2 child )
    {
        // ignore
    }
    
    @Override
    public List<LayerNode2> getChildren() {
    	// A null or empty child list is reported as an immutable empty list, so callers must not
    	// add to the result.
    	if(CollectionUtils.isNotEmpty(children)) {
    		return children;
    	} else {
    		return Collections.emptyList();
    	}
	}

    @Override
    public String getTitle()
    {
        // The title falls back to the identifier when there is no bundle or its caption is blank
        // or whitespace only.
        if (baseUrl != null)
        {
            final String hint = CaptionTextUtil.getCaption(baseUrl);
            if (StringUtils.isNotBlank(hint))
            {
                return hint;
            }
        }

        return getIdentifier();
    }

    /**
     * This always returns null; the group's name bundle is reachable only through getTitle().
     */
    public RESOURCE_BUNDLE getBaseUrl()
    {
        return null;
    }


    public RESOURCE_BUNDLE getShortInfo()
    {
        return null;
    }

    @Override
    public boolean isActive()
    {
        return visible;
    }
    
    @Override
    public boolean isVisibleInToc()
    {
        return tocVisible;
    }
    
    @Override
    public boolean isSwitchable()
    {
        return tocSwitchable;
    }

    @Override
    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * Legend visibility here mirrors the configured expandable flag.
     */
    @Override
    public boolean isLegendVisible()
    {
        return expandable;
    }

	@Override
	void refresh() {		
	}

    @Override
    public boolean isGroup() {
        return true;
    }

	/**
	 * Groups always report themselves as not loaded.
	 */
	@Override
	public boolean isLoaded() {
		return false;
	}
	
	@Override
	public Object getShortInfoAsObject() {
		return getShortInfo();
	}

	@Override
	public Object getBaseUrlAsObject() {
		return getBaseUrl();
	}

}
