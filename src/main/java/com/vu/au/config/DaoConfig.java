/*
 * Builds the persistence beans as a chain. The data source is made from the db.url, db.user and
 * db.password properties and feeds the JPA entity manager factory. That factory in turn feeds the
 * transaction manager that @Transactional DAO calls run under. Because the schema script runs
 * inside the data source bean method, its tables exist before the entity manager factory is built
 * on top of them.
 */
package com.vu.au.config;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The start of the DAO layer: every DAO bean, JPA with Hibernate over the models on the
 * PostgreSQL database of database.properties (a system property of the same name overrides each
 * value), and the transactions of the DAO calls. schema.sql is applied at start.
 */
@Configuration
@ComponentScan("com.vu.au")
@EnableTransactionManagement
@PropertySource("classpath:database.properties")
public class DaoConfig {

	@Bean
	public DataSource dataSource(Environment environment) {
		// DriverManagerDataSource hands out a new connection on each request, with no pool, and a
		// property absent from every source reaches it as null.
		DataSource dataSource = new DriverManagerDataSource(environment.getProperty("db.url"),
				environment.getProperty("db.user"), environment.getProperty("db.password"));
		// The script runs against the same database on every start, so its statements must
		// tolerate being repeated; a failing statement throws and the context does not start.
		DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")), dataSource);
		return dataSource;
	}

	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
		LocalContainerEntityManagerFactoryBean entityManagerFactory = new LocalContainerEntityManagerFactoryBean();
		entityManagerFactory.setDataSource(dataSource);
		// Only annotated classes under com.vu.au.models become entities; PendingExecutionsReport
		// lives there but has no @Entity, so it is not mapped.
		entityManagerFactory.setPackagesToScan("com.vu.au.models");
		entityManagerFactory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		// Unqualified table names resolve in the automation schema, the same schema the test
		// cleanup truncates.
		entityManagerFactory.getJpaPropertyMap().put("hibernate.default_schema", "automation");
		return entityManagerFactory;
	}

	@Bean
	public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		// Spring passes the EntityManagerFactory that the factory bean above produces, not the
		// factory bean itself.
		return new JpaTransactionManager(entityManagerFactory);
	}
}
