// Stand-in for the in-house framework's search callback: receives what the user picked in a search dialog.
package jdaap.gui.consulta;

public interface IResultConsulta<T> {
	void resultConsulta(T resultado);
}
