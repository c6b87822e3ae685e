// Stand-in for the in-house framework's ORM: the signed-in user as the persistence layer sees it.
package swa.persistency.beans;

public interface IUsuario {
	Integer getIdUsuario();
	Object getId_org();

	/** The user's id, as the entity events read it. */
	default Integer idUsuario() {
		return getIdUsuario();
	}
}
