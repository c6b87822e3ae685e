// Stand-in for the in-house framework's ORM: one DAO event of an entity (the class to run and when).
package swa.persistency.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Event {
	/** A DAOEvent implementation with a public no-argument constructor. */
	Class<?> eventClass();
	EventType eventType();
}
