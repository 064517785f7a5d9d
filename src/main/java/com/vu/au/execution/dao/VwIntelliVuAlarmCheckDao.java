/*
 * Data-access contract for the VwIntelliVuAlarmCheck view entity, declaring nothing beyond
 * GenericDao.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.VwIntelliVuAlarmCheck;

public interface VwIntelliVuAlarmCheckDao extends GenericDao<VwIntelliVuAlarmCheck, Integer> {
}
