// Stand-in for the in-house framework's ORM annotation: the FROM (with joins), WHERE and GROUP BY of an entity's queries.
package swa.persistency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface QueryDefault {
	String alias();
	String from();
	String where() default "";
	String groupBy() default "";
}
