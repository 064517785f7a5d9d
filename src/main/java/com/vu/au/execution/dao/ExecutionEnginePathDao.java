/*
 * Data-access contract for execution engine paths, adding a query for the paths of one engine and
 * action name.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.ExecutionEnginePath;

import java.util.List;

public interface ExecutionEnginePathDao extends GenericDao<ExecutionEnginePath, Integer> {
	public List<ExecutionEnginePath> getExecutionEnginePathByAction(Integer executionEngineId, String actionName);
}
