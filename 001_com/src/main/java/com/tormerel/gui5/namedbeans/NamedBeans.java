/*
 * Resolves named beans for a session by looking up each id's provider, which is created on first
 * use and reused for later calls. collectBeans gathers several beans at once, and getBean stamps
 * each non-null bean with its id's upper-case constant name.
 */
package com.tormerel.gui5.namedbeans;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NamedBeans {

	/**
	 * Plain HashMap; getOrCreateGenerator holds the class lock while reading and filling it.
	 */
	private static Map<NamedBeanId, NamedBeanProvider<?>> cache = new HashMap<NamedBeanId, NamedBeanProvider<?>>();

	private NamedBeans() {

	}

	/**
	 * Synchronized so only one instance per id is created. If construction fails, nothing is
	 * stored and the next call tries again. The inner failure is wrapped once more by the outer
	 * catch.
	 */
	private static synchronized NamedBeanProvider<?> getOrCreateGenerator(NamedBeanId namedBeanId) {
		try {
			if (!NamedBeans.cache.containsKey(namedBeanId)) {
				try {
					NamedBeans.cache.put(namedBeanId, namedBeanId.getGeneratorClass().newInstance());
				}
				catch (Exception e) {
					throw ThrowableUtil.create("failed to create named bean generator (name: " + namedBeanId + ")", e);
				}
			}
			return NamedBeans.cache.get(namedBeanId);
		}
		catch (Exception e) {
			throw ThrowableUtil.create("failed to get named bean (name: " + namedBeanId + ")", e);
		}
	}

	public static List<Type_Gui5_Named_Bean> collectBeans(ProjectSession projectSession, Set<NamedBeanId> namedBeans, Type_Gui5_Qr qr) {
		List<Type_Gui5_Named_Bean> result = new ArrayList<>();
		// Result order follows the set's iteration order, and providers that return null add
		// nothing.
		for (NamedBeanId id : namedBeans) {
			Type_Gui5_Named_Bean bean = getBean(projectSession, id, qr);
			if (bean != null) {
				result.add(bean);
			}
		}
		return result;
	}

	public static Type_Gui5_Named_Bean getBean(ProjectSession projectSession, NamedBeanId namedBeanId, Type_Gui5_Qr qr) {
		// The provider instance is shared by every session, so any state it keeps is shared too.
		Type_Gui5_Named_Bean bean = getOrCreateGenerator(namedBeanId).provide(projectSession, qr);
		if (bean == null) {
			return null;
		}
		bean.setNamed_Bean_Id(namedBeanId.name());
		return bean;
	}

}
