/*
 * Registers the tokenDao repository bean, serving Token entities keyed by Integer only through
 * inherited GenericDaoImpl operations.
 */
package com.vu.au.execution.dao.impl;

import com.vu.au.execution.dao.TokenDao;
import com.vu.au.helpers.db.GenericDaoImpl;
import com.vu.au.models.execution.Token;

import org.springframework.stereotype.Repository;

@Repository("tokenDao")
public class TokenDaoImpl extends GenericDaoImpl<Token, Integer> implements TokenDao {

}
