/*
 * Adds builders for the "executionStatus" and "workOrderId" filter keys to the inherited
 * expressionBuilders map, each reaching through a join to a string column.
 */
package com.vu.au.execution.expression.factory;

import com.vu.au.helpers.db.ExpressionBuilder;
import com.vu.au.helpers.db.ExpressionFactory;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

public class ExecutionExpressionFactory extends ExpressionFactory {

	public ExecutionExpressionFactory() {
		super();

		expressionBuilders.put("executionStatus", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				// The column is fixed to "status", so filterProperty is ignored and the filter
				// compares against the status text rather than an id.
				return from.join("executionStatus").get("status").as(String.class);
			}
		});
		
		expressionBuilders.put("workOrderId", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				return from.join("workOrder").get("workOrderId").as(String.class);
			}
		});
	}
}
