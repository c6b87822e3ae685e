// Stand-in for the in-house framework's ORM annotation: maps an entity class to its table.
package swa.persistency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String value();
	String generator() default "";
	String[] excludeFields() default {};
}
