// Stand-in for the in-house framework's ORM: one save/delete check, refused with the message when the query finds a row.
package swa.persistency.annotation.validate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * query is what follows "select 1 from": a table (with alias) and a where. ":pk" stands for the primary key and
 * ":property" for a bean property (write it inside quotes, ':property', to compare as text).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ValidateItem {
	String query();
	String message();
}
