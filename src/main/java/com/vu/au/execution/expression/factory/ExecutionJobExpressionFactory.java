/*
 * Registers four filter keys for execution jobs in the inherited expressionBuilders map; each
 * builder joins from the query root to a related entity and returns one typed column to filter on.
 */
package com.vu.au.execution.expression.factory;

import com.vu.au.helpers.db.ExpressionBuilder;
import com.vu.au.helpers.db.ExpressionFactory;

import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Root;

public class ExecutionJobExpressionFactory extends ExpressionFactory {
	
	public ExecutionJobExpressionFactory() {
		super();
		expressionBuilders.put("executionJobStatus", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				// Compares against the text of the job's own status record.
				return from.join("executionStatus").get("status").as(String.class);
			}
		});

		expressionBuilders.put("executionType", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				return from.join("execution").get("executionType").as(String.class);
			}
		});
		
		expressionBuilders.put("executionEngine", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				return from.join("executionEngine").get("executionEngineId").as(Integer.class);
			}
		});
		
		expressionBuilders.put("executionStatus", new ExpressionBuilder() {
			@Override
			public Expression<String> buildExpression(Root from, String filterProperty) {
				// Unlike "executionJobStatus", this goes through the parent execution's status and
				// compares its numeric id, so the two keys can filter on different status records.
				return from.join("execution").join("executionStatus").get("executionStatusId").as(Integer.class);
			}
		});
	}
}
