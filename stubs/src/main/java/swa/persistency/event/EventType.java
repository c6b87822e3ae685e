// Stand-in for the in-house framework's ORM: the moments at which an entity's DAO events run.
package swa.persistency.event;

public enum EventType {
	BEFORE_INSERT, AFTER_INSERT, BEFORE_UPDATE, AFTER_UPDATE, BEFORE_DELETE
}
