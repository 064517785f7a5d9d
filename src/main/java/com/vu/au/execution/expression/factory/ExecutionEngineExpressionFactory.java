/*
 * Registers filter builders for the "facilityId" and "encoderTypeId" keys in the
 * expressionBuilders map inherited from ExpressionFactory, each mapping the key to a column on a
 * joined entity.
 */
package com.vu.au.execution.expression.factory;

import com.vu.au.helpers.db.ExpressionBuilder;
import com.vu.au.helpers.db.ExpressionFactory;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

public class ExecutionEngineExpressionFactory extends ExpressionFactory {
	public ExecutionEngineExpressionFactory() {
		super();
		expressionBuilders.put("facilityId", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				// Joins the facility association and reads whichever property the caller passed as
				// filterProperty, cast to Integer.
				return from.join("facility").get(filterProperty).as(Integer.class);
			}
		});

		expressionBuilders.put("encoderTypeId", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				return from.join("encoderType").get(filterProperty).as(Integer.class);
			}
		});
	}
}
