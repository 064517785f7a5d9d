/*
 * Declares claim-and-read-back pairs for executions, work orders and alarm send and clear records,
 * plus a pending-executions report. Each getAndLock call stamps rows for a host and returns that
 * stamp, or null when nothing was claimed. The matching getLocked call, given the same stamp and
 * host, returns those rows, and releaseLock frees an execution.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.Execution;
import com.vu.au.models.execution.PendingExecutionsReport;
import com.vu.au.models.execution.VwIntelliVuAlarmCheck;
import com.vu.au.models.execution.VwIntelliVuAlarmClear;
import com.vu.au.models.workorder.WorkOrder;

import java.util.Date;
import java.util.List;

public interface ExecutionDao extends GenericDao<Execution, Integer> {
	public Date getAndLockExecutionByStatus(List<String> listStatus, int maxResult, String hostName);
	public List<Execution> getLockedExecutions(Date lockTimestamp, String hostName);
	public Execution releaseLock(Execution e);

	public Date getAndLockWo(String hostName);
	public List<WorkOrder> getLockedWorkorders(Date lockTimestamp, String hostName);

	public Date getAndLockWohToSend(String hostName);
	public List<VwIntelliVuAlarmCheck> getLockedWohToSend(Date lockTimestamp, String hostName);

	public Date getAndLockWohToClear(String hostName);
	public List<VwIntelliVuAlarmClear> getLockedWohToClear(Date lockTimestamp, String hostName);
	
	public List<PendingExecutionsReport> listPendingExecutions();
}
