/*
 * Claims batches of rows for one host and reads them back, and reports pending executions grouped
 * by status and type. Each getAndLock method selects candidates under PESSIMISTIC_WRITE, stamps
 * the chosen rows with one shared timestamp and the host name, flushes and clears the entity
 * manager, and returns that timestamp, or null when nothing qualified. The matching getLocked
 * method selects rows whose stamp and host equal its arguments exactly, so it must be given the
 * value from the same claim. releaseLock clears an execution's stamp so it can be claimed again.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.ExecutionDao;
import com.vu.au.execution.dao.ExecutionStatusDao;
import com.vu.au.execution.expression.factory.ExecutionExpressionFactory;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.helpers.logging.Log;
import com.vu.au.models.execution.Execution;
import com.vu.au.models.execution.PendingExecutionsReport;
import com.vu.au.models.execution.VwIntelliVuAlarmCheck;
import com.vu.au.models.execution.VwIntelliVuAlarmClear;
import com.vu.au.models.workorder.WorkOrder;
import com.vu.au.models.workorder.WorkOrderHistory;
import com.vu.au.workorder.dao.WorkOrderDao;
import com.vu.au.workorder.dao.WorkOrderHistoryDao;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.persistence.LockModeType;
import javax.persistence.Query;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("executionDao")
public class ExecutionDaoImpl extends GenericDaoImpl<Execution, Integer> implements ExecutionDao {
	@Log
	private static Logger log;

  @Inject ExecutionStatusDao executionStatusDao;

	/**
	 * Stamped work orders and work order histories are written back through these DAOs rather than
	 * through this class's own update.
	 */
	@Inject WorkOrderDao workOrderDao;
	@Inject WorkOrderHistoryDao workOrderHistoryDao;

  // Age (10 minutes) after which a lock is treated as orphaned
  private static final int ORPHAN_JOB_MINS = 10;

// Column positions in the pending executions query result,
// grouped by execution status and execution type
private static final int STATUS_ID_POSITION = 0;
private static final int EXECUTION_TYPE_POSITION = 1;
private static final int MIN_DATE_CREATED_POSITION = 2;
private static final int MAX_DATE_CREATED_POSITION = 3;
private static final int COUNT_POSITION = 4;


  @SuppressWarnings("unchecked")
	public ExecutionDaoImpl() {
    super(new ExecutionExpressionFactory());

  }

	/**
	 * Claims up to maxResult due executions for hostName. A row qualifies when its status id is in
	 * listStatus, its nextCheckdate is not in the future, and it is unlocked or its lock is older
	 * than ORPHAN_JOB_MINS. Rows come oldest nextCheckdate first, so the most overdue are stamped
	 * first. The returned date is the stamp to pass to getLockedExecutions.
	 */
	@Override
	public Date getAndLockExecutionByStatus(List<String> listStatus, int maxResult, String hostName) {
		List<Integer> integerStatusList = new ArrayList<>();
		// Status codes arrive as strings; each must parse as an integer, or new Integer throws
		// NumberFormatException before any query runs.
		for (String s: listStatus ) {
      integerStatusList.add(new Integer(s));
    }

		Query q = getEntityManager().createQuery("from Execution where (instanceTimestamp is null or instanceTimestamp <= :orphanTimestamp) and statusid in (:statusList) and nextCheckdate <= :now order by nextCheckdate asc");
		q.setParameter("statusList", integerStatusList);
		// The orphan cut-off is now minus 10 × 60 × 1000 = 600000 ms: at 12:00:00 a lock stamped
		// 11:49 is taken over, while one stamped 11:55 is not.
		q.setParameter("orphanTimestamp", new Timestamp(new Date().getTime() - ORPHAN_JOB_MINS * 60 * 1000));
    q.setParameter("now", new Timestamp(new Date().getTime()));
		// The write lock asks the database to hold the selected rows against concurrent claimers
		// until the surrounding transaction ends.
		q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
		// No row limit is set on this query, so every qualifying row is fetched and locked;
		// maxResult only limits how many are stamped below.
		List<Execution> l = q.getResultList();
		// One timestamp is taken before the loop and shared by every stamped row, because
		// getLockedExecutions finds them by equality on this exact value.
		Date lockTimestamp = new java.util.Date();
    int i = 0;
		for(Execution e: l) {
      // With maxResult 0 nothing is stamped, yet a non-null date is still returned if any row
      // qualified; getLockedExecutions then returns no row from this claim.
      if(i >= maxResult) break;
			e.setInstanceTimestamp(new Timestamp(lockTimestamp.getTime()));
			e.setLockInstanceName(hostName);
			update(e);
      StringBuilder buff = new StringBuilder("Locked execution: [ ");
      buff.append("executionId: ").append(e.getExecutionId());
      buff.append(", executionStatusId: ").append(e.getExecutionStatus().getExecutionStatusId());
      // The work order and its content type may be null; the log line prints null for them instead
      // of dereferencing.
      buff.append(", profileId: ").append(e.getWorkOrder() == null ? "null" : e.getWorkOrder().getProfileId());
      buff.append(", workOrderId: ").append(e.getWorkOrder() == null ? "null" : e.getWorkOrder().getWorkOrderId());
      buff.append(", outputContentSubType: ").append(e.getWorkOrder() != null && e.getWorkOrder().getContentType() != null ? e.getWorkOrder().getContentType().getOutputContentSubType(): "null");
      buff.append(", outputContentType: ").append(e.getWorkOrder() != null && e.getWorkOrder().getContentType() != null ? e.getWorkOrder().getContentType().getOutputContentType(): "null");
      buff.append(" ]");
      log.info("Locked execution : " + buff.toString());
      i++;
		}
		// Flush writes the stamps to the database so the follow-up criteria query sees them; clear
		// then detaches every entity in the persistence context, so callers must not expect
		// entities loaded earlier in it to stay managed.
		getEntityManager().flush();
		getEntityManager().clear();
		return l.size() > 0 ? lockTimestamp : null;
	}

	/**
	 * Clears both lock fields so the execution qualifies again on the next
	 * getAndLockExecutionByStatus call without waiting out the orphan age; returns the result of
	 * update.
	 */
	@Override
	public Execution releaseLock(Execution e) {
		e.setInstanceTimestamp(null);
		e.setLockInstanceName(null);
		return update(e);
	}

	/**
	 * Reads back the executions claimed by one getAndLockExecutionByStatus call, matching both
	 * stamp and host name. A null stamp, which is what the claim returns when nothing qualified,
	 * or a null host gives a new empty list without querying.
	 */
	@Override
	public List<Execution> getLockedExecutions(Date lockTimestamp, String hostName) {
		if (lockTimestamp == null || hostName == null)
			return new ArrayList<Execution>();
		CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		CriteriaQuery<Execution> criteria = builder.createQuery(Execution.class);
		Root<Execution> executionRoot = criteria.from(Execution.class);
		criteria.select(executionRoot);

		List<Predicate> predicates = new ArrayList<>();
		// The stamp is compared by exact equality, so a date from any other source, or a row
		// re-stamped by a later claim, does not match.
		predicates.add(
				builder.and(
						builder.equal(executionRoot.get("instanceTimestamp").as(Timestamp.class), new Timestamp(lockTimestamp.getTime())),
						builder.equal(executionRoot.get("lockInstanceName").as(String.class), hostName)));
		criteria.where(builder.and(predicates.toArray(new Predicate[0])));

		return getEntityManager().createQuery(criteria).getResultList();
	}

	/**
	 * Claims at most LOCK_SIZE work orders for hostName. A work order qualifies when
	 * orphanestarteddate is null, it is listed in AutomatedRunWoView, it was created more than
	 * ORPHAN_JOB_MINS ago, and it is unlocked or its lock is older than ORPHAN_WO_MILLIS. No order
	 * is given, so which 256 are taken from a larger set is left to the database. Returns the
	 * shared stamp for getLockedWorkorders, or null when none qualified.
	 */
	@Override
	public Date getAndLockWo(String hostName) {
    final int LOCK_SIZE = 256;
    // 1800000 ms is 30 minutes, the age after which a work order lock is taken over: at 12:00 a
    // lock stamped 11:29 qualifies, one stamped 11:31 does not.
    final int ORPHAN_WO_MILLIS = 1800000;
		log.info("Querying workorders to be locked");
    Query q = getEntityManager().createQuery("from WorkOrder where orphanestarteddate is null and (instanceTimestamp is null or instanceTimestamp <= :orphanTimestamp) and workOrderId in (select workOrderId from AutomatedRunWoView) and dateCreated < :date");
    q.setParameter("orphanTimestamp", new Timestamp(new Date().getTime() - ORPHAN_WO_MILLIS));
    // ORPHAN_JOB_MINS doubles here as a minimum age: at 12:00 only work orders created before
    // 11:50 qualify.
    q.setParameter("date", new Timestamp(new Date().getTime() - ORPHAN_JOB_MINS * 60 * 1000));
    q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
    // Here setMaxResults bounds both the fetched and the locked rows, unlike the execution claim,
    // which fetches every qualifying row.
    List<WorkOrder> l = q.setMaxResults(LOCK_SIZE).getResultList();
		log.info("" + l.size() + " workorders are going to be processed");
    Date lockTimestamp = new java.util.Date();
    for(WorkOrder e: l) {
      e.setInstanceTimestamp(new Timestamp(lockTimestamp.getTime()));
      e.setLockInstanceName(hostName);
      workOrderDao.update(e);

      StringBuilder buff = new StringBuilder("Locked workorder: [ ");
      buff.append("workorderId: ").append(e.getWorkOrderId());
      buff.append(", requestId: ").append(e.getRequest() == null ? "null" : e.getRequest().getRequestId());
      buff.append(", statusId: ").append(e.getWorkOrderStatus() == null ? "null" : e.getWorkOrderStatus().getWorkOrderStatusId());
      buff.append(", workOrderType: ").append(e.getWorkOrderType() == null ? "null" : e.getWorkOrderType().getWorkOrderType());
      buff.append(", contentTypeId: ").append(e.getContentType() == null ? "null" : e.getContentType().getContentTypeId());
      buff.append(" ]");
      log.info("Locked workorder : " + buff.toString());
    }
    getEntityManager().flush();
    getEntityManager().clear();
		log.info("lockTimestamp for automated run : " + lockTimestamp);
    return l.size() > 0 ? lockTimestamp : null;
  }

	/**
	 * Reads back the work orders stamped by one getAndLockWo call, by exact stamp and host name;
	 * null arguments give a new empty list without querying.
	 */
	@Override
	public List<WorkOrder> getLockedWorkorders(Date lockTimestamp, String hostName) {
		if (lockTimestamp == null || hostName == null)
			return new ArrayList<WorkOrder>();
		CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
		CriteriaQuery<WorkOrder> criteria = builder.createQuery(WorkOrder.class);
		Root<WorkOrder> workOrderRoot = criteria.from(WorkOrder.class);
		criteria.select(workOrderRoot);

		List<Predicate> predicates = new ArrayList<>();
		predicates.add(
				builder.and(
						builder.equal(workOrderRoot.get("instanceTimestamp").as(Timestamp.class), new Timestamp(lockTimestamp.getTime())),
						builder.equal(workOrderRoot.get("lockInstanceName").as(String.class), hostName)));
		criteria.where(builder.and(predicates.toArray(new Predicate[0])));

		return getEntityManager().createQuery(criteria).getResultList();
	}

	/**
	 * Claims up to LOCK_SIZE work order history rows whose VwIntelliVuAlarmCheck record has no
	 * lockNoticeSent, stamping lockNoticeSent and lockInstanceName on the history entity. Unlike
	 * the execution and work order claims there is no orphan age, so this query offers no way to
	 * retake a stamped row. Returns the stamp for getLockedWohToSend, or null when none qualified.
	 */
	@Override
	public Date getAndLockWohToSend(String hostName) {
    final int LOCK_SIZE = 256;
    log.info("Querying workorderhistory records to be locked to sent");

    // The view only selects which ids qualify; the history rows, not the view rows, are locked and
    // stamped.
    Query q = getEntityManager().createQuery("from WorkOrderHistory where workOrderHistoryId in (select workOrderHistoryId from " + VwIntelliVuAlarmCheck.class.getName() + " where lockNoticeSent is null)");
    q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
    List<WorkOrderHistory> l = q.setMaxResults(LOCK_SIZE).getResultList();
		log.info("" + l.size() + " workorderhistory records to be processed");
    Date lockTimestamp = new java.util.Date();
    for(WorkOrderHistory e: l) {
      e.setLockNoticeSent(new java.sql.Timestamp(lockTimestamp.getTime()));
      e.setLockInstanceName(hostName);
      workOrderHistoryDao.update(e);

      log.info("Locked workorderhistory : " + e.getWorkOrderHistoryId().toString());
    }
    getEntityManager().flush();
    getEntityManager().clear();
		log.info("Lock timestamp for IntelliVU SQS send: " + lockTimestamp);
    return l.size() > 0 ? lockTimestamp : null;
  }

	/**
	 * Same claim as getAndLockWohToSend, but driven by VwIntelliVuAlarmClear and lockNoticeClear;
	 * the stamp it returns is read back by getLockedWohToClear.
	 */
	@Override
  public Date getAndLockWohToClear(String hostName) {
    final int LOCK_SIZE = 256;
    log.info("Querying workorderhistory records to be locked to clear");

    Query q = getEntityManager().createQuery("from WorkOrderHistory where workOrderHistoryId in (select workOrderHistoryId from " + VwIntelliVuAlarmClear.class.getName() + " where lockNoticeClear is null)");
    q.setLockMode(LockModeType.PESSIMISTIC_WRITE);
    List<WorkOrderHistory> l = q.setMaxResults(LOCK_SIZE).getResultList();
    log.info("" + l.size() + " workorderhistory records to be processed");
    Date lockTimestamp = new java.util.Date();
    for(WorkOrderHistory e: l) {
      e.setLockNoticeClear(new java.sql.Timestamp(lockTimestamp.getTime()));
      e.setLockInstanceName(hostName);
      workOrderHistoryDao.update(e);

      log.info("Locked workorderhistory : " + e.getWorkOrderHistoryId().toString());
    }
    getEntityManager().flush();
    getEntityManager().clear();
    log.info("Lock timestamp for IntelliVU SQS clear: " + lockTimestamp);
    return l.size() > 0 ? lockTimestamp : null;
  }

  /**
   * Reads the claimed rows back from VwIntelliVuAlarmCheck rather than from WorkOrderHistory, so
   * it finds them only where the view's lockNoticeSent and lockInstanceName carry the values
   * stamped on the history rows. Null arguments give a new empty list without querying.
   */
  @Override
  public List<VwIntelliVuAlarmCheck> getLockedWohToSend(Date lockTimestamp, String hostName) {
		if (lockTimestamp == null || hostName == null)
      return new ArrayList<VwIntelliVuAlarmCheck>();
		CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
    CriteriaQuery<VwIntelliVuAlarmCheck> criteria = builder.createQuery(VwIntelliVuAlarmCheck.class);
		Root<VwIntelliVuAlarmCheck> alarmCheckRoot = criteria.from(VwIntelliVuAlarmCheck.class);
		criteria.select(alarmCheckRoot);

		List<Predicate> predicates = new ArrayList<>();
		predicates.add(
				builder.and(
						builder.equal(alarmCheckRoot.get("lockNoticeSent").as(Timestamp.class), new Timestamp(lockTimestamp.getTime())),
						builder.equal(alarmCheckRoot.get("lockInstanceName").as(String.class), hostName)));
		criteria.where(builder.and(predicates.toArray(new Predicate[0])));

    return getEntityManager().createQuery(criteria).getResultList();
	}

  /**
   * Counterpart for the clear path: view rows whose lockNoticeClear and lockInstanceName equal the
   * stamp and host from getAndLockWohToClear; null arguments give a new empty list.
   */
  @Override
  public List<VwIntelliVuAlarmClear> getLockedWohToClear(Date lockTimestamp, String hostName) {
    if (lockTimestamp == null || hostName == null)
      return new ArrayList<VwIntelliVuAlarmClear>();
    CriteriaBuilder builder = getEntityManager().getCriteriaBuilder();
    CriteriaQuery<VwIntelliVuAlarmClear> criteria = builder.createQuery(VwIntelliVuAlarmClear.class);
    Root<VwIntelliVuAlarmClear> alarmClearRoot = criteria.from(VwIntelliVuAlarmClear.class);
    criteria.select(alarmClearRoot);

    List<Predicate> predicates = new ArrayList<>();
    predicates.add(
        builder.and(
            builder.equal(alarmClearRoot.get("lockNoticeClear").as(Timestamp.class), new Timestamp(lockTimestamp.getTime())),
            builder.equal(alarmClearRoot.get("lockInstanceName").as(String.class), hostName)));
    criteria.where(builder.and(predicates.toArray(new Predicate[0])));

    return getEntityManager().createQuery(criteria).getResultList();
  }

  /**
   * Runs native SQL on automation.execution, bypassing the entity mapping, and returns one report
   * per status id and execution type among statuses below 10, with the earliest and latest
   * creation dates and the row count. No lock is taken and no order is requested.
   */
  @Override
  public List<PendingExecutionsReport> listPendingExecutions() {
    log.info("Starting list of Pending Executions Query");
    
    // Group pending executions by status and type
    final String query = "select statusid, executiontype, min(datecreated), max(datecreated), count ( * ) " +
					    			 "from automation.execution where statusid < 10 group by statusid, executiontype ";
    
    List<Object[]> results = getEntityManager()
    		.createNativeQuery (query)
    		.getResultList();
    log.info ( String.format("Query successfully runned, result %s registers", results.size() ) );
    return processResult(results);
  }

  /**
   * Maps each result row by column position into a report. The casts require the driver to return
   * Integer, String, Date and BigInteger for these columns; any other type fails with
   * ClassCastException. For example a row with status 3, its type, two dates and a count of 42
   * becomes a report with totalCount 42L. An empty result gives an empty list.
   */
  private List<PendingExecutionsReport> processResult(List<Object[]> results) {
  	List<PendingExecutionsReport> pendingExecutions = new ArrayList<PendingExecutionsReport> ();
  	for (Object[] result : results) {
  		PendingExecutionsReport pendingExecutionsReport = new PendingExecutionsReport ();
  		pendingExecutionsReport.setExecutionStatusId	((Integer)result [STATUS_ID_POSITION]);
  		pendingExecutionsReport.setExecutionType			((String )result [EXECUTION_TYPE_POSITION]);
  		pendingExecutionsReport.setMinDateCreated			((Date   )result [MIN_DATE_CREATED_POSITION]);
  		pendingExecutionsReport.setMaxDateCreated			((Date   )result [MAX_DATE_CREATED_POSITION]);
  		pendingExecutionsReport.setTotalCount         (((BigInteger) result [COUNT_POSITION]).longValue ());
  		pendingExecutions.add(pendingExecutionsReport );
  	}
  	return pendingExecutions;

  }
}
