// Stand-in for the in-house framework jdaap: marks a class whose public methods are screen actions (found by ScannerClass).
package jdaap.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DaapAction {
}
