/*
 * Data-access contract for execution engines, adding lookup of one engine by name within a
 * facility.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.ExecutionEngine;
import com.vu.au.models.execution.Facility;

public interface ExecutionEngineDao extends GenericDao<ExecutionEngine, Integer> {
	ExecutionEngine getByNameAndFacility(String name, Facility facility);
}
