/*
 * Data-access contract for execution status entities, declaring nothing beyond GenericDao.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.ExecutionStatus;

public interface ExecutionStatusDao extends GenericDao<ExecutionStatus, Integer> {
}
