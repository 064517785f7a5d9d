package com.vu.au.helpers.db;

import com.google.common.collect.Multimap;

import java.util.List;

/**
 * Create, read, update and delete of one entity type keyed by PK, and a list filtered by
 * attribute name and values.
 */
public interface GenericDao<T, PK> {
	public T create(T t);
	public T read(PK id);
	public T update(T t);
	public void delete(T t);
	public List<T> list(Multimap<String, String> filters);
}
