/*
 * Fetches a single system property by its key through the inherited list query, fed a one-entry
 * parameter map.
 */
package com.vu.au.execution.dao.impl;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vu.au.execution.dao.SystemPropertiesDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.SystemProperties;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Implements all the specific calls to SystemPropertiesDao
 *
 */
@Repository("systemPropertiesDao")
public class SystemPropertiesDaoImpl extends GenericDaoImpl<SystemProperties, Integer> implements SystemPropertiesDao {

    @Override
    public SystemProperties getByKey(String key) {
        Multimap<String,String> parameters = ArrayListMultimap.create();
        parameters.put("key",key);

        List<SystemProperties> list = this.list(parameters);
        // Only the first match in the list's order is returned; null comes back when the list is
        // null, empty, or starts with a null element.
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            return list.get(0);
        }

        return null;
    }
}
