// Stand-in for the in-house framework's ORM: checks run before an entity's insert (see ValidateItem).
package swa.persistency.annotation.validate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ValidateInsert {
	ValidateItem[] itens();
}
