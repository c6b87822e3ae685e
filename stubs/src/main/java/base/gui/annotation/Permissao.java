// Stand-in for the in-house framework's permission key of a screen or action (type FORM/ACTION..., key).
package base.gui.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Permissao {
	String type() default "FORM";

	String value();
}
