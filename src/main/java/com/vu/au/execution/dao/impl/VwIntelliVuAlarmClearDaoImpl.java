/*
 * Registers the vwIntelliVuAlarmClearDao repository bean, serving VwIntelliVuAlarmClear entities
 * keyed by Integer only through operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.VwIntelliVuAlarmClearDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.VwIntelliVuAlarmClear;

import org.springframework.stereotype.Repository;

@Repository("vwIntelliVuAlarmClearDao")
public class VwIntelliVuAlarmClearDaoImpl extends GenericDaoImpl<VwIntelliVuAlarmClear, Integer>
    implements VwIntelliVuAlarmClearDao {

}
