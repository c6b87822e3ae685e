/*
 * A persistence event hook that stamps a Ponto record with the acting user and the server time
 * before it is written, and enforces a ten-minute tolerance on the entry and exit times the user
 * entered. On insert it compares the entered entry time with the server time. On update it first
 * requires entry and exit on the same calendar day, then compares the entered exit time. When an
 * entered time falls outside the window, it looks up a LiberacaoRegistroPonto release covering
 * both that time and the current moment, and also requires a reason; failing either, it throws
 * GenericException.
 */
package director.persistencia.tables.basicos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jdaap.gui.components.data.DateUtil;

import swa.persistency.Transaction;
import swa.persistency.beans.IUsuario;
import swa.persistency.engine.Select;
import swa.persistency.event.DAOEvent;
import swa.persistency.event.EventType;
import swa.persistency.exceptions.GenericException;
import swa.persistency.manager.FacadeFactory;
import swa.persistency.query.QueryFactory;

public class PontoEvent implements DAOEvent
{

    /**
     * Runs for every event type; the user id and basic data are set on each call, but the time
     * checks run only for BEFORE_INSERT and BEFORE_UPDATE.
     */
    @SuppressWarnings("unchecked")
    public void execute(
        Object entity,
        EventType eventType,
        IUsuario usuario,
        Transaction trx,
        FacadeFactory facadeFactory
    )
    throws GenericException
    {
        Ponto ponto = (Ponto) entity;
        ponto.setIdUsuario(usuario.idUsuario());
        ponto.setDadosBasicos(usuario, true);
        
        if (EventType.BEFORE_INSERT.equals(eventType)) {
            // The server timestamp replaces whatever entry stamp the entity held and becomes the
            // reference point for the tolerance window.
            ponto.setDataEntrada(DateUtil.getTimestamp());
            
            Calendar c1 = Calendar.getInstance();
            c1.setTime(ponto.getDataEntrada());
            c1.add(Calendar.MINUTE, -10);
            // Zeroing the seconds makes the bounds fall on whole minutes; for example, a server
            // time of 08:30:45 gives a lower bound of 08:20:00 and an upper bound of 08:40:00, so
            // an entered 08:45 needs a release.
            c1.set(Calendar.SECOND, 0);
            
            Calendar c2 = Calendar.getInstance();
            c2.setTime(ponto.getDataEntrada());
            c2.add(Calendar.MINUTE, 10);
            c2.set(Calendar.SECOND, 0);
            
            if (
                ponto.getEntrada().getTime() < c1.getTimeInMillis()
                || ponto.getEntrada().getTime() > c2.getTimeInMillis()
            ) {
                
                // Minute precision matches the string comparisons in the where clause, which test
                // the entered time against the release period and the current time against the
                // release's validity period.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dataPonto = sdf.format(ponto.getEntrada());
                String dataAtual = sdf.format(ponto.getDataEntrada());
                
                // The clause is appended to the generated select and accepts releases granted to
                // this user or those marked as open to other users.
                String where =
                " and (lrp.id_usuario_liberacao = " + usuario.idUsuario() + " or "
                + " lrp.is_liberar_outros_usuarios = 1) "
                + " and lrp.liberacao_inicio <= '" + dataPonto + "' "
                + " and lrp.liberacao_termino >= '" + dataPonto + "' "
                + " and lrp.validade_inicio <= '" + dataAtual + "' "
                + " and lrp.validade_termino >= '" + dataAtual + "' "
                ;
                
                String query = Select.getSelect(new LiberacaoRegistroPonto()) + where;
                
                ArrayList<LiberacaoRegistroPonto> al = QueryFactory.getInstance().newInstance(LiberacaoRegistroPonto.class).select(query);
                
                // The reason is checked only after a release is found, so a missing release is
                // reported first.
                if (al.size() == 0) {
                    throw new GenericException("Nenhuma liberação encontrada para registro o ponto fora do horário.");
                } else if (ponto.getMotivoEntrada() == null || ponto.getMotivoEntrada().trim().equals("")) {
                    throw new GenericException("Informe o motivo do registro da entrada fora do horário.");
                }
                
            }
        }
        
        if (EventType.BEFORE_UPDATE.equals(eventType)) {
            // Exits on a different day from the entry are rejected before any exit stamp is set.
            if (DateUtil.compareOnlyDates(ponto.getEntrada(), ponto.getSaida()) != 0) {
                throw new GenericException("Não é possível registrar o ponto em dias diferentes");
            }
            ponto.setDataSaida(DateUtil.getTimestamp());

            Calendar c1 = Calendar.getInstance();
            c1.setTime(ponto.getDataSaida());
            // Here c1 is the upper bound and c2 the lower, the reverse of the naming in the insert
            // branch.
            c1.add(Calendar.MINUTE, 10);
            c1.set(Calendar.SECOND, 0);

            Calendar c2 = Calendar.getInstance();
            c2.setTime(ponto.getDataSaida());
            c2.add(Calendar.MINUTE, -10);
            c2.set(Calendar.SECOND, 0);

            if (
                ponto.getSaida().getTime() < c2.getTimeInMillis()
                || ponto.getSaida().getTime() > c1.getTimeInMillis()
            ) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dataPonto = sdf.format(ponto.getSaida());
                String dataAtual = sdf.format(ponto.getDataSaida());

                String where =
                " and (lrp.id_usuario_liberacao = " + usuario.idUsuario() + " or "
                + " lrp.is_liberar_outros_usuarios = 1) "
                + " and lrp.liberacao_inicio <= '" + dataPonto + "' "
                + " and lrp.liberacao_termino >= '" + dataPonto + "' "
                + " and lrp.validade_inicio <= '" + dataAtual + "' "
                + " and lrp.validade_termino >= '" + dataAtual + "' "
                ;

                String query = Select.getSelect(new LiberacaoRegistroPonto()) + where;

                ArrayList<LiberacaoRegistroPonto> al = QueryFactory.getInstance().newInstance(LiberacaoRegistroPonto.class).select(query);

                if (al.size() == 0) {
                    throw new GenericException("Nenhuma liberação encontrada para registro o ponto fora do horário.");
                } else if (ponto.getMotivoSaida() == null || ponto.getMotivoSaida().trim().equals("")) {
                    throw new GenericException("Informe o motivo do registro da saída fora do horário.");
                }

            }            
        }
        
    }

}
