package com.vu.au.helpers.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter keys that are not attributes of the entity itself, each with the builder of its expression.
 */
public class ExpressionFactory {
	protected Map<String, ExpressionBuilder> expressionBuilders = new HashMap<>();
}
