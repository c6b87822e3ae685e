// Stand-in for the in-house framework's ORM annotation: maps a getter to a column of the entity's table.
package swa.persistency.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Field {
	/** The column; empty means the property name (e.g. @Field on getMes() is column "mes"). */
	String value() default "";
	boolean isPrimaryKey() default false;
	boolean isAutoIncrement() default false;
	boolean isIndex() default false;
	boolean updatable() default true;
	MatchMode matchMode() default MatchMode.LIKE;
}
