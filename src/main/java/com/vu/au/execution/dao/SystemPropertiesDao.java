/*
 * Data-access contract for system properties, adding lookup of one entry by its key.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.SystemProperties;

public interface SystemPropertiesDao extends GenericDao<SystemProperties, Integer> {
	SystemProperties getByKey(String key);
}
