package director.persistencia.tables.basicos;

/**
 * Marca as interações de uma requisição (encaminhamentos, mensagens, anexos, SQLs) que aparecem na linha do tempo
 * montada por InteracaoRequisicaoManager.findInteracoesRequisicao em linhas InteracaoRequisicao.
 */
public interface IInteracaoRequisicao {
}
