/*
 * Checks the generic DAOs with one shared cycle: each entity is created, read back, updated and
 * deleted, and must be gone afterwards. A separate check confirms that a changed facility name is
 * stored. Another test inserts a work order history row and reads it back by id through both alarm
 * views.
 */
package com.vu.au.execution.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.vu.au.DaoTestBase;
import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.ExecutionHistory;
import com.vu.au.models.execution.ExecutionJobHistory;
import com.vu.au.models.execution.ExecutionStatus;
import com.vu.au.models.execution.Facility;
import com.vu.au.models.execution.MediaFolder;
import com.vu.au.models.execution.Token;
import com.vu.au.models.execution.TokenExecutionEngine;

import java.util.function.Function;

import javax.inject.Inject;

import org.junit.Test;

/**
 * Create, read, update and delete through the generic DAOs, and reads of the alarm views.
 */
public class GenericDaoTest extends DaoTestBase {
	@Inject
	private ExecutionHistoryDao executionHistoryDao;
	@Inject
	private ExecutionJobHistoryDao executionJobHistoryDao;
	@Inject
	private ExecutionStatusDao executionStatusDao;
	@Inject
	private FacilityDao facilityDao;
	@Inject
	private MediaFolderDao mediaFolderDao;
	@Inject
	private TokenDao tokenDao;
	@Inject
	private TokenExecutionEngineDao tokenExecutionEngineDao;
	@Inject
	private VwIntelliVuAlarmCheckDao vwIntelliVuAlarmCheckDao;
	@Inject
	private VwIntelliVuAlarmClearDao vwIntelliVuAlarmClearDao;

	/**
	 * The key comes from the entity that create returns. Every later step reads the row again
	 * through the DAO, so each assertion sees what is stored, not the object held in memory.
	 * Update must return an entity with the same key, and read must return null once delete has
	 * run.
	 */
	private <T> void createReadUpdateDelete(GenericDao<T, Integer> dao, T entity, Function<T, Integer> id) {
		Integer key = id.apply(dao.create(entity));
		assertNotNull(dao.read(key));
		assertEquals(key, id.apply(dao.update(dao.read(key))));
		dao.delete(dao.read(key));
		assertNull(dao.read(key));
	}

	@Test
	public void storesReadsUpdatesAndDeletesThroughEveryGenericDao() {
		// Most entities are created empty, so their keys must be generated by the database.
		createReadUpdateDelete(executionHistoryDao, new ExecutionHistory(), ExecutionHistory::getExecutionHistoryId);
		createReadUpdateDelete(executionJobHistoryDao, new ExecutionJobHistory(), ExecutionJobHistory::getExecutionJobHistoryId);
		createReadUpdateDelete(mediaFolderDao, new MediaFolder(), MediaFolder::getMediaFolderId);
		createReadUpdateDelete(tokenDao, new Token(), Token::getTokenId);
		createReadUpdateDelete(tokenExecutionEngineDao, new TokenExecutionEngine(), TokenExecutionEngine::getTokenExecutionEngineId);
		createReadUpdateDelete(facilityDao, new Facility(), Facility::getFacilityId);
		ExecutionStatus paused = new ExecutionStatus();
		// The execution status key is set before create, so the caller supplies this key rather
		// than the database.
		paused.setExecutionStatusId(50);
		createReadUpdateDelete(executionStatusDao, paused, ExecutionStatus::getExecutionStatusId);

		// The name is set only after create, so the stored name can only be "North" if update
		// writes it.
		Facility facility = facilityDao.create(new Facility());
		facility.setName("North");
		facilityDao.update(facility);
		assertEquals("North", facilityDao.read(facility.getFacilityId()).getName());
	}

	@Test
	public void readsTheAlarmViews() {
		// A history row with all defaults must still be found by id through both the check view
		// and the clear view.
		int history = insert("insert into automation.workorderhistory default values returning workorderhistoryid");

		assertEquals(history, (int) vwIntelliVuAlarmCheckDao.read(history).getWorkOrderHistoryId());
		assertEquals(history, (int) vwIntelliVuAlarmClearDao.read(history).getWorkOrderHistoryId());
	}
}
