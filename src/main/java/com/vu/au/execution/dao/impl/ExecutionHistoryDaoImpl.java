/*
 * Registers the executionHistoryDao repository bean, serving ExecutionHistory entities keyed by
 * Integer solely through operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionHistoryDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.ExecutionHistory;

import org.springframework.stereotype.Repository;

@Repository("executionHistoryDao")
public class ExecutionHistoryDaoImpl extends GenericDaoImpl<ExecutionHistory, Integer> implements ExecutionHistoryDao {
}
