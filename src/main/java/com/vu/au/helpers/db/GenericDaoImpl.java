package com.vu.au.helpers.db;

import com.google.common.collect.Multimap;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.transaction.annotation.Transactional;

/**
 * Every call of a DAO runs in a transaction. The entity class is the first type argument of the
 * DAO's superclass.
 */
@Transactional
public class GenericDaoImpl<T, PK> implements GenericDao<T, PK> {
	@PersistenceContext
	private EntityManager entityManager;

	private final Class<T> entityClass;
	private final ExpressionFactory expressionFactory;

	public GenericDaoImpl() {
		this(new ExpressionFactory());
	}

	@SuppressWarnings("unchecked")
	public GenericDaoImpl(ExpressionFactory expressionFactory) {
		this.expressionFactory = expressionFactory;
		this.entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	protected EntityManager getEntityManager() {
		return entityManager;
	}

	@Override
	public T create(T t) {
		entityManager.persist(t);
		return t;
	}

	@Override
	public T read(PK id) {
		return entityManager.find(entityClass, id);
	}

	@Override
	public T update(T t) {
		return entityManager.merge(t);
	}

	@Override
	public void delete(T t) {
		entityManager.remove(entityManager.contains(t) ? t : entityManager.merge(t));
	}

	/**
	 * The values of one key are joined with OR, the keys with AND. A key with a builder in the
	 * expression factory uses it; any other key is the entity's own attribute.
	 */
	@Override
	public List<T> list(Multimap<String, String> filters) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteria = builder.createQuery(entityClass);
		Root<T> root = criteria.from(entityClass);
		criteria.select(root);

		List<Predicate> predicates = new ArrayList<>();
		for (String key : filters.keySet()) {
			ExpressionBuilder expressionBuilder = expressionFactory.expressionBuilders.get(key);
			Expression<?> expression = expressionBuilder == null ? root.get(key) : expressionBuilder.buildExpression(root, key);
			List<Predicate> values = new ArrayList<>();
			for (String value : filters.get(key)) {
				values.add(builder.equal(expression, value));
			}
			predicates.add(builder.or(values.toArray(new Predicate[0])));
		}
		criteria.where(builder.and(predicates.toArray(new Predicate[0])));
		return entityManager.createQuery(criteria).getResultList();
	}
}
