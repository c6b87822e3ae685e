// Stand-in for the in-house framework's ORM annotation: a read-only column taken from a table joined by @QueryDefault.
package swa.persistency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Lookup {
	String columnAlias() default "";
	String column();
	String alias();
	MatchMode matchMode() default MatchMode.LIKE;
}
