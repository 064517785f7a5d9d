/*
 * Checks the execution DAOs' lookups and their filtered list methods. Before each test, fixed rows
 * are inserted: two facilities, two encoder types, three engines, one work order, three executions
 * and three jobs. The list methods take a multimap from field name to string values. Several
 * values under one key widen the match, as if joined by OR. Different keys narrow it, as if joined
 * by AND. The tests compare ids through the base class ids helper.
 */
package com.vu.au.execution.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.common.collect.ImmutableMultimap;
import com.vu.au.DaoTestBase;
import com.vu.au.models.execution.Execution;
import com.vu.au.models.execution.ExecutionEngine;
import com.vu.au.models.execution.ExecutionEnginePath;
import com.vu.au.models.execution.ExecutionJob;

import javax.inject.Inject;

import org.junit.Before;
import org.junit.Test;

/**
 * Lookups and the lists filtered through the expression factories.
 */
public class LookupAndListTest extends DaoTestBase {
	@Inject
	private ExecutionDao executionDao;
	@Inject
	private ExecutionEngineDao executionEngineDao;
	@Inject
	private ExecutionEnginePathDao executionEnginePathDao;
	@Inject
	private ExecutionJobDao executionJobDao;
	@Inject
	private FacilityDao facilityDao;
	@Inject
	private SystemPropertiesDao systemPropertiesDao;

	/**
	 * These ids are set again before each test, so each test sees only the rows inserted for it.
	 */
	private int facilityA, facilityB, encoderOne, encoderTwo, engineA, engineB, otherEngineA;
	private int workOrder, startedEncode, newPackage, queuedEncode, completeJob, newJob, startedJob;

	private int engine(String name, int facilityId, int encoderTypeId) {
		return insert("insert into automation.executionengine (name, facilityid, encodertypeid) values (?, ?, ?) "
				+ "returning executionengineid", name, facilityId, encoderTypeId);
	}

	private int execution(int statusId, String type, Integer workOrderId) {
		return insert("insert into automation.execution (statusid, executiontype, workorderid) values (?, ?, ?) "
				+ "returning executionid", statusId, type, workOrderId);
	}

	private int job(int statusId, int executionId, int engineId) {
		return insert("insert into automation.executionjob (statusid, executionid, executionengineid) values (?, ?, ?) "
				+ "returning executionjobid", statusId, executionId, engineId);
	}

	/**
	 * engineA and engineB share the name "encoder" and encoder type one but sit in different
	 * facilities. otherEngineA shares facility A with engineA but has encoder type two.
	 */
	@Before
	public void insertEnginesExecutionsAndJobs() {
		facilityA = insert("insert into automation.facility (name) values ('A') returning facilityid");
		facilityB = insert("insert into automation.facility (name) values ('B') returning facilityid");
		encoderOne = insert("insert into automation.encodertype default values returning encodertypeid");
		encoderTwo = insert("insert into automation.encodertype default values returning encodertypeid");
		engineA = engine("encoder", facilityA, encoderOne);
		engineB = engine("encoder", facilityB, encoderOne);
		otherEngineA = engine("other", facilityA, encoderTwo);
		workOrder = insert("insert into automation.workorder default values returning workorderid");
		// The tests expect execution status 3 to read as Started and status 1 as New. Only
		// startedEncode is tied to the work order.
		startedEncode = execution(3, "encode", workOrder);
		newPackage = execution(1, "package", null);
		queuedEncode = execution(2, "encode", null);
		// The tests expect job status 10 to read as Complete, 1 as New and 3 as Started. Each job
		// belongs to a different execution.
		completeJob = job(10, startedEncode, engineA);
		newJob = job(1, newPackage, engineB);
		startedJob = job(3, queuedEncode, engineA);
	}

	@Test
	public void findsTheEngineOfThatNameInThatFacility() {
		// Two engines are named "encoder", and the facility argument picks engineB. No engine
		// named "other" exists in facility B, so that lookup returns null.
		assertEquals(engineB, (int) executionEngineDao.getByNameAndFacility("encoder", facilityDao.read(facilityB)).getExecutionEngineId());
		assertNull(executionEngineDao.getByNameAndFacility("other", facilityDao.read(facilityB)));
	}

	@Test
	public void listsTheEnginePathsOfOneAction() {
		String sql = "insert into automation.executionenginepath (executionengineid, folderaction) values (?, ?) returning executionenginepathid";
		int ingestA = insert(sql, engineA, "ingest");
		insert(sql, engineA, "output");
		// Only engineA's ingest path should match. The path with the other action and engineB's
		// ingest path are both left out.
		insert(sql, engineB, "ingest");

		assertEquals(ids(ingestA), ids(executionEnginePathDao.getExecutionEnginePathByAction(engineA, "ingest"), ExecutionEnginePath::getExecutionEnginePathId));
	}

	@Test
	public void listsJobsMatchingAnyStatusValue() {
		// The key "statusid" takes raw status ids, and both values match, as if joined by OR. An
		// empty multimap gives an empty result. An unknown key gives null rather than an empty
		// list.
		assertEquals(ids(completeJob, startedJob), ids(executionJobDao.getExecutionJobByStatus(ImmutableMultimap.of("statusid", "10", "statusid", "3")), ExecutionJob::getExecutionJobId));
		assertEquals(ids(), ids(executionJobDao.getExecutionJobByStatus(ImmutableMultimap.of()), ExecutionJob::getExecutionJobId));
		assertNull(executionJobDao.getExecutionJobByStatus(ImmutableMultimap.of("status", "10")));
	}

	@Test
	public void readsASystemPropertyByKey() {
		// A second key is inserted so that the lookup has to choose the matching row.
		insert("insert into automation.systemproperties (key) values ('retries') returning systempropertiesid");
		int timeout = insert("insert into automation.systemproperties (key) values ('timeout') returning systempropertiesid");

		assertEquals(timeout, (int) systemPropertiesDao.getByKey("timeout").getSystemPropertiesId());
		assertNull(systemPropertiesDao.getByKey("missing"));
	}

	@Test
	public void listsExecutionsByStatusTextAndWorkOrder() {
		// Status filters use the status text rather than the id.
		assertEquals(ids(startedEncode, newPackage), ids(executionDao.list(ImmutableMultimap.of("executionStatus", "New", "executionStatus", "Started")), Execution::getExecutionId));
		assertEquals(ids(startedEncode), ids(executionDao.list(ImmutableMultimap.of("workOrderId", String.valueOf(workOrder))), Execution::getExecutionId));
		// newPackage is New but has no work order, and startedEncode has the work order but is
		// Started. Since both keys must match, nothing is returned.
		assertEquals(ids(), ids(executionDao.list(ImmutableMultimap.of("executionStatus", "New", "workOrderId", String.valueOf(workOrder))), Execution::getExecutionId));
	}

	@Test
	public void listsEnginesByFacilityAndEncoderType() {
		String a = String.valueOf(facilityA), b = String.valueOf(facilityB), one = String.valueOf(encoderOne);
		// facilityId a or b covers all three engines. Encoder type one alone gives engineA and
		// engineB. Combining facility A with encoder type one leaves only engineA, because
		// otherEngineA has type two.
		assertEquals(ids(engineA, engineB, otherEngineA), ids(executionEngineDao.list(ImmutableMultimap.of("facilityId", a, "facilityId", b)), ExecutionEngine::getExecutionEngineId));
		assertEquals(ids(engineA, engineB), ids(executionEngineDao.list(ImmutableMultimap.of("encoderTypeId", one)), ExecutionEngine::getExecutionEngineId));
		assertEquals(ids(engineA), ids(executionEngineDao.list(ImmutableMultimap.of("facilityId", a, "encoderTypeId", one)), ExecutionEngine::getExecutionEngineId));
	}

	@Test
	public void listsJobsByTheirStatusTypeEngineAndExecutionStatus() {
		assertEquals(ids(completeJob, newJob), ids(executionJobDao.list(ImmutableMultimap.of("executionJobStatus", "Complete", "executionJobStatus", "New")), ExecutionJob::getExecutionJobId));
		// executionType comes from each job's execution. Only newJob belongs to the package
		// execution.
		assertEquals(ids(newJob), ids(executionJobDao.list(ImmutableMultimap.of("executionType", "package")), ExecutionJob::getExecutionJobId));
		// completeJob and startedJob both run on engineA, but only startedJob is Started.
		assertEquals(ids(startedJob), ids(executionJobDao.list(ImmutableMultimap.of("executionEngine", String.valueOf(engineA), "executionJobStatus", "Started")), ExecutionJob::getExecutionJobId));
		// In the job list, executionStatus takes the parent execution's status id as a number, not
		// text. Only startedEncode has status 3, and its job is completeJob.
		assertEquals(ids(completeJob), ids(executionJobDao.list(ImmutableMultimap.of("executionStatus", "3")), ExecutionJob::getExecutionJobId));
	}
}
