/*
 * Declares an empty class in the financeiro package, with no fields or methods.
 */
package director.persistencia.tables.financeiro;

public class ContratoCliente {
}
