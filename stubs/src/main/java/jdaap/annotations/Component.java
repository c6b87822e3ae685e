// Stand-in for the in-house framework's binding annotation: a form field bound to a property of the form's entity.
package jdaap.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Component {
	/** The bound property ("" = the field is created but not bound). */
	String value() default "";

	/** Message shown when the field is empty on save ("" = not required). */
	String messageValidate() default "";

	boolean isObrigatorio() default false;

	boolean alwaysDisable() default false;

	boolean alwaysEnable() default false;

	boolean focusInsert() default false;

	/** Enabled in the states where the other fields are disabled (e.g. the code field used to search). */
	boolean invertState() default false;

	boolean searchable() default false;

	int stringMaxLength() default 0;
}
