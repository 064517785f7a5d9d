/*
 * Data-access contract for execution jobs, adding a lookup filtered by a Guava multimap of status
 * criteria.
 */
package com.vu.au.execution.dao;

import com.google.common.collect.Multimap;
import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.ExecutionJob;

import java.util.List;

public interface ExecutionJobDao extends GenericDao<ExecutionJob, Integer> {
	public List<ExecutionJob> getExecutionJobByStatus(Multimap<String, String> statusFilters);
}
