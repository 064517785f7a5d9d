/*
 * Registers the vwIntelliVuAlarmCheckDao repository bean, serving VwIntelliVuAlarmCheck entities
 * keyed by Integer only through operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.VwIntelliVuAlarmCheckDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.VwIntelliVuAlarmCheck;

import org.springframework.stereotype.Repository;

@Repository("vwIntelliVuAlarmCheckDao")
public class VwIntelliVuAlarmCheckDaoImpl extends GenericDaoImpl<VwIntelliVuAlarmCheck,Integer> implements VwIntelliVuAlarmCheckDao {

}
