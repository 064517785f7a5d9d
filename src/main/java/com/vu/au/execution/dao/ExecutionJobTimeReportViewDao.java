/*
 * Data-access contract for the execution job time report view, adding a listing between a start
 * and an end date that may throw ServiceException.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.helpers.exceptions.ServiceException;
import com.vu.au.models.execution.ExecutionJobTimeReportView;

import java.util.Date;
import java.util.List;

public interface ExecutionJobTimeReportViewDao extends GenericDao<ExecutionJobTimeReportView, Integer> {
	public List<ExecutionJobTimeReportView> getList(Date startDate, Date endDate) throws ServiceException ;
}
