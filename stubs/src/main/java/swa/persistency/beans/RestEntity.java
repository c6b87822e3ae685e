// Stand-in for the in-house framework's ORM: base of the entities served over the REST API (mapped like any entity).
package swa.persistency.beans;

public abstract class RestEntity extends Base {

	private static final long serialVersionUID = 1L;
}
