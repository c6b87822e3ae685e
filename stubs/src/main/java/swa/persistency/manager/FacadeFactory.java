// Stand-in for the in-house framework's ORM: the manager factory handed to entity events (see ObjectManagerServerCache).
package swa.persistency.manager;

public class FacadeFactory {

	private static final FacadeFactory INSTANCIA = new FacadeFactory();

	public static FacadeFactory getInstance() {
		return INSTANCIA;
	}
}
