/*
 * Data-access contract for token execution engine entities, declaring nothing beyond GenericDao.
 */
package com.vu.au.execution.dao;

import com.vu.au.helpers.db.GenericDao;
import com.vu.au.models.execution.TokenExecutionEngine;

public interface TokenExecutionEngineDao extends GenericDao<TokenExecutionEngine, Integer> {
}
