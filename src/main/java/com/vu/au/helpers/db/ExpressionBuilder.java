package com.vu.au.helpers.db;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

/**
 * Builds the expression that one filter key is compared with.
 */
public interface ExpressionBuilder {
	public Expression<String> buildExpression(Root from, String filterProperty);
}
