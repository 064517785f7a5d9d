package com.vu.au.helpers.logging;

import org.apache.logging.log4j.LogManager;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

/**
 * Sets each field marked with @Log to the Log4j logger of the class that declares it.
 */
@Component
public class LogInjector implements BeanPostProcessor {
	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) {
		ReflectionUtils.doWithFields(bean.getClass(), field -> {
			ReflectionUtils.makeAccessible(field);
			field.set(bean, LogManager.getLogger(field.getDeclaringClass()));
		}, field -> field.isAnnotationPresent(Log.class));
		return bean;
	}
}
