/*
 * Registers the tokenExecutionEngineDao repository bean, serving TokenExecutionEngine entities
 * keyed by Integer only through operations inherited from GenericDaoImpl.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.TokenExecutionEngineDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.TokenExecutionEngine;

import org.springframework.stereotype.Repository;

@Repository("tokenExecutionEngineDao")
public class TokenExecutionEngineDaoImpl extends GenericDaoImpl<TokenExecutionEngine, Integer>
        implements TokenExecutionEngineDao {

}
