// Stand-in for the in-house framework's ORM: the most general persisted object, as lists of selected rows are typed.
package swa.persistency;

import java.io.Serializable;

public abstract class Entity implements Serializable {

	private static final long serialVersionUID = 1L;
}
