/*
 * Registers the executionJobHistoryDao repository bean, which handles ExecutionJobHistory entities
 * with Integer ids using only operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionJobHistoryDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.ExecutionJobHistory;

import org.springframework.stereotype.Repository;

@Repository("executionJobHistoryDao")
public class ExecutionJobHistoryDaoImpl extends GenericDaoImpl<ExecutionJobHistory,Integer> implements ExecutionJobHistoryDao{

}
