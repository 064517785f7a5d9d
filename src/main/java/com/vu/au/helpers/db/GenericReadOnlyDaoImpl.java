/*
 * Narrows the generic DAO to reads: read and list come from the parent unchanged, and the three
 * writes throw before the entity manager is touched.
 */
package com.vu.au.helpers.db;

import com.vu.au.helpers.exceptions.InvalidDaoOperation;

/**
 * Reads and lists only: every write throws InvalidDaoOperation.
 */
public class GenericReadOnlyDaoImpl<T, PK> extends GenericDaoImpl<T, PK> {

	@Override
	public T create(T t) {
		throw new InvalidDaoOperation("Create is not available on a read only DAO.");
	}

	@Override
	public T update(T t) {
		throw new InvalidDaoOperation("Update is not available on a read only DAO.");
	}

	@Override
	public void delete(T t) {
		throw new InvalidDaoOperation("Delete is not available on a read only DAO.");
	}
}
