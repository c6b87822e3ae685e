/*
 * Shows a searchable list of meeting minutes (AtaReuniao) limited to meetings the session user
 * created or takes part in, with optional date-range and group filters, plus a row of buttons that
 * open related dialogs. The overrides give the FramePesquisa superclass the base select, the extra
 * conditions, the ordering, the free-text search fields and the column layout. registraHoras turns
 * selected meetings into hour records: it builds a Requisicao from the user's saved
 * ConfiguracaoAtaReuniaoDirector, links the ata to it, and writes one Encaminhamento for each
 * present participant. initComponents must run before any action, because it creates the filter
 * fields and buttons those actions read.
 */
package director.gui.cadastros.ata;

import base.gui.Botao;
import base.gui.annotation.Permissao;
import base.gui.cadastros.ata.reuniao.FrameCadastroAtaReuniao;
import base.gui.cadastros.ata.reuniao.FrameCadastroAtaReuniaoAcesso;
import base.gui.cadastros.ata.reuniao.FrameCadastroAtaReuniaoGrupo;
import base.gui.cadastros.ata.reuniao.FramePesquisaAtaReuniaoAcoesPendentes;
import base.gui.components.lov.AtaReuniaoGrupoLov;
import base.gui.pesquisa.FramePesquisa;
import base.persistencia.tables.ata.reuniao.AtaReuniao;
import base.persistencia.tables.ata.reuniao.AtaReuniaoParticipante;
import base.security.Session;
import base.util.validate.Validate;

import director.persistencia.tables.basicos.Encaminhamento;
import director.persistencia.tables.basicos.Requisicao;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;

import jdaap.gui.FrameConfig;
import jdaap.gui.components.data.SQLData;
import jdaap.gui.components.label.Label;
import jdaap.gui.components.table.CellConfig;
import jdaap.gui.components.table.IChangeSelection;
import jdaap.gui.components.table.TimerCellRenderer;
import jdaap.gui.constructor.TelaController;
import jdaap.gui.messages.MessagesDialog;

@Permissao(type="FORM", value="pesquisa.ata.reuniao.director")
@SuppressWarnings("serial")
public class FramePesquisaAtaReuniaoDirector extends FramePesquisa
{
      /**
       * Loaded again from the database for each ata in registraHoras. It supplies the client,
       * priority, status, request type and product copied into the new Requisicao.
       */
      private ConfiguracaoAtaReuniaoDirector configuracao;
      private Botao btNovaReuniao;
      private Botao btConfigurarReuniao;
      private Botao btEditarReuniao;
      private Botao btCancelarReuniao;
      private Botao btAcessarReuniao;
      private Botao btGrupos;
      private Botao btRegistrarHoras;
      private Botao btAcoesPendente;
      /**
       * The start and end fields filter only when both hold a date; one filled field alone adds no
       * date condition.
       */
      private SQLData tfDataInicio;
      private SQLData tfDataFim;
      private AtaReuniaoGrupoLov tfGrupo;

      public FramePesquisaAtaReuniaoDirector(Window parent, boolean modal)
      {
         super(parent, modal);
      }

      @Override
      public void initComponents()
      {
         // The inherited table, tfSearch, panelSearch, panelSouth and btBuscar are used only after
         // this call.
         super.initComponents();
         initTelaInfo("Lista de Reunião", "Lista de reunião...", "ata_50.png");
         // These filter fields exist only after this point, and getWhere dereferences them, so a
         // search run before initComponents would fail.
         this.tfDataInicio = new SQLData();
         this.tfDataFim = new SQLData();
         this.tfGrupo = new AtaReuniaoGrupoLov();

         // Selecting a row through this hook runs acessarReuniao, the same action as the Acessar
         // Reunião button.
         this.table.addMouse2Click(new IChangeSelection()
         {
            @Override
            public void onChangeSelection()
            {
               acessarReuniao();
            }
         });

         // The search bar is one row: label/field pairs in columns 0 to 7, then the search button
         // in column 8.
         this.tfSearch.setPreferredSize(200);
         this.panelSearch.add(new Label("Busca:"), label().line(0).col(0));
         this.panelSearch.add(this.tfSearch, grid().line(0).col(1));

         this.panelSearch.add(new Label("Data:"), label().line(0).col(2));
         this.panelSearch.add(this.tfDataInicio, grid().line(0).col(3));

         this.panelSearch.add(new Label("Até:"), label().line(0).col(4));
         this.panelSearch.add(this.tfDataFim, grid().line(0).col(5));

         this.tfGrupo.setPreferredSize(220);
         this.panelSearch.add(new Label("Grupo:"), label().line(0).col(6));
         this.panelSearch.add(this.tfGrupo, grid().line(0).col(7));

         this.panelSearch.add(this.btBuscar, grid().line(0).col(8));

         this.btNovaReuniao = new Botao(this, "Nova Reunião");
         this.btEditarReuniao = new Botao(this, "Pautas/Participantes");
         this.btCancelarReuniao = new Botao(this, "Cancelar Reunião");
         this.btAcessarReuniao = new Botao(this, "Acessar Reunião");
         this.btGrupos = new Botao(this, "Grupos");
         this.btConfigurarReuniao = new Botao(this, "Configurar Reunião");
         this.btRegistrarHoras = new Botao(this, "Registrar Horas");
         this.btAcoesPendente = new Botao(this, "Ações");

         this.btAcoesPendente.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               pesquisarAcao();
            }
         });

         this.btRegistrarHoras.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               registraHoras();
            }
         });

         this.btConfigurarReuniao.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               configurarReuniao();
            }
         });

         this.btNovaReuniao.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               novaReuniao();
            }
         });

         // The button starts hidden but still has its listener, so making it visible is enough to
         // enable editing.
         this.btEditarReuniao.setVisible(false);
         this.btEditarReuniao.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               editarReuniao();
            }
         });

         this.btCancelarReuniao.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               cancelarReuniao();
            }
         });

         this.btAcessarReuniao.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               acessarReuniao();
            }
         });

         this.btGrupos.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               grupos();
            }
         });

         // Buttons appear in the south panel in the order they are added here.
         this.panelSouth.setVisible(true);
         this.panelSouth.add(this.btAcessarReuniao);
         this.panelSouth.add(this.btNovaReuniao);
         this.panelSouth.add(this.btEditarReuniao);
         this.panelSouth.add(this.btCancelarReuniao);
         this.panelSouth.add(this.btGrupos);
         this.panelSouth.add(this.btConfigurarReuniao);
         this.panelSouth.add(this.btRegistrarHoras);
         this.panelSouth.add(this.btAcoesPendente);
      }

      protected void pesquisarAcao()
      {
         // Opens the pending-actions search as a modal child of this frame.
         FramePesquisaAtaReuniaoAcoesPendentes frame = new FramePesquisaAtaReuniaoAcoesPendentes(this, true);
         new FrameConfig(this, frame);

      }

      protected void registraHoras()
      {
         ArrayList<AtaReuniao> atas = this.table.getSelectedItens();
         try
         {
            // Only a null selection is rejected. An empty list passes the confirmation, the loop
            // does nothing, and the success message is still shown.
            if(atas == null)
            {
               MessagesDialog.informMessage(this, "Selecione alguma Ata de Reunião!");
               return;
            }
            if(!MessagesDialog.confirmMessageSimNao(this, "Registras Horas", "Realmente deseja Registrar as Horas das Reuniões?"))
            {// caso não confirme não faz nada
               return;
            }

            // Each return inside the loop stops at the current ata and skips the success message.
            // Atas handled earlier in the same loop have already been inserted and stay saved.
            for (AtaReuniao ata : atas)
            {
               Requisicao requisicao = new Requisicao();

               // A non-null idRequisicao marks a meeting whose hours were already registered.
               if(ata.getIdRequisicao() != null)
               {
                  MessagesDialog.informMessage(this, "Esta Reunião já possui Registro de Horas!");
                  return;
               }

               System.out.println(ata.getStatus());
               // A meeting still in AGUARDANDO is refused. A null status would throw here and land
               // in the catch, which shows the failure message.
               if(ata.getStatus().equals("AGUARDANDO"))
               {
                  MessagesDialog.informMessage(this, "A Reunião: '"+ata.getTitulo()+"' ainda não foi iniciada!");
                  return;
               }

               // Looks up the session user's configuration and keeps the first result; with none
               // found the whole run stops.
               ArrayList<ConfiguracaoAtaReuniaoDirector> config = with().findByOthersFields(new ConfiguracaoAtaReuniaoDirector(), Session.getUsuario(), null, null, 1);

               if(Validate.isNotEmpty(config))
               {
                  this.configuracao = config.get(0);
               }
               else
               {
                  MessagesDialog.informMessage(this, "Configure a Reunião antes de Registrar as Horas!");
                  return;
               }

               // The request takes the meeting title, and the session user is recorded as both
               // creator and developer.
               requisicao.setTitulo(ata.getTitulo());
               requisicao.setDataInsercao(new Timestamp(System.currentTimeMillis()));
               requisicao.setIdUsuarioCadastro(Session.getUsuario().getIdUsuario());
               requisicao.setIdClienteFuncionario(this.configuracao.getIdCliente());
               requisicao.setIdUsuarioDesenvolvedor(Session.getUsuario().getIdUsuario());
               requisicao.setIdPrioridade(this.configuracao.getIdPrioridade());
               requisicao.setIdStatusRequisicao(this.configuracao.getIdStatusEncaminhamento());
               requisicao.setIdTipoRequisicao(this.configuracao.getIdTipoReuniao());
               requisicao.setDataUltimoEncaminhamento(new Timestamp(System.currentTimeMillis()));
               requisicao.setIdProduto(this.configuracao.getIdProduto());
               // The value 0 is passed to setVisivelCliente for every request created here.
               requisicao.setVisivelCliente(0);
               requisicao.setDadosBasicos(Session.getUsuario(), true);

               // The returned instance is kept because its generated idRequisicao is read when
               // linking the ata and each Encaminhamento.
               requisicao = (Requisicao) TelaController.getInstance().getManager().insertOrUpdate(requisicao);

               ata.setIdRequisicao(requisicao.getIdRequisicao());
               ata.setDadosBasicos(Session.getUsuario(), false);

               ata = (AtaReuniao) TelaController.getInstance().getManager().insertOrUpdate(ata);

               // Lists the participants of this ata only, narrowed by the extra condition to those
               // with presente = 1.
               AtaReuniaoParticipante participantes = new AtaReuniaoParticipante();
               participantes.setIdAtaReuniao(ata.getIdAtaReuniao());

               ArrayList<AtaReuniaoParticipante> participante = with().findByOthersFields(participantes, Session.getUsuario(), "arp.presente = 1", null, null);

               for (AtaReuniaoParticipante participanteHora : participante)
               {
                  // One record per present participant. For example, a meeting with three
                  // participants, two of them present, yields two Encaminhamento rows, each with
                  // horas set to the meeting's duracao.
                  Encaminhamento enc = new Encaminhamento();

                  enc.setIdRequisicao(requisicao.getIdRequisicao());
                  // The old and new status are both the request's current status, so the
                  // forwarding records the hours without a status change.
                  enc.setIdStatusAterior(requisicao.getIdStatusRequisicao());
                  enc.setIdStatusNovo(requisicao.getIdStatusRequisicao());
                  enc.setIdUsuarioAterior(requisicao.getIdClienteFuncionario());
                  enc.setIdUsuarioNovo(participanteHora.getIdUsuarioParticipante());
                  enc.setIdUsuarioEncaminhamento(requisicao.getIdUsuarioDesenvolvedor());
                  // The forwarding is dated at the meeting date, not at the time of registration.
                  enc.setDataEncaminhamento(new Timestamp(ata.getDataReuniao().getTime()));
                  enc.setHoras(ata.getDuracao());

                  enc = (Encaminhamento) TelaController.getInstance().getManager().insertOrUpdate(enc);
               }
            }
         }
         catch (Exception e)
         {
            e.printStackTrace();
            MessagesDialog.informMessage(this, "Não foi possível registrar as horas!");
            return;
         }
         MessagesDialog.informMessage(this, "As horas foram registradas com sucesso!");

      }

      protected void configurarReuniao()
      {

         // Opens the configuration form that registraHoras depends on, as a modal child.
         FrameCadastroConfiguracaoAtaReuniaoDirector frame = new FrameCadastroConfiguracaoAtaReuniaoDirector(this, true);
         new FrameConfig(this, frame);
      }

      protected void grupos()
      {
         FrameCadastroAtaReuniaoGrupo frame = new FrameCadastroAtaReuniaoGrupo(this, true);
         // Unlike the other dialogs, FrameConfig gets only the frame here, with no owner argument.
         new FrameConfig(frame);

      }

      protected void cancelarReuniao()
      {
         // getOnlySelectedItem yields null when there is no single selection, which is rejected
         // below.
         AtaReuniao ata = (AtaReuniao) this.table.getOnlySelectedItem();

         if(ata == null)
         {
            MessagesDialog.informMessage(this, "Selecione uma Ata de Reunião");
            return;
         }

         // Cancelling twice is refused, so setStatus and update run only on an active meeting.
         if(ata.getStatus().equals("CANCELADA"))
         {
            MessagesDialog.informMessage(this, "Esta reunião ja esta Cancelada!");
            return;
         }

         ata.setStatus("CANCELADA");
         ata.setDadosBasicos(Session.getUsuario(), true);

         try
         {
            // An update failure is only printed; the cancellation message and refresh below still
            // run.
            with().update(ata, Session.getUsuario());
         }
         catch (Exception e)
         {
            e.printStackTrace();
         }
         MessagesDialog.informMessage(this, "Reunião Cancelada!");
         // Runs the search again so the list shows the new status, then refreshes the fields.
         this.btBuscar.doClick();
         refreshCampos();
      }

      /**
       * Only the listener of the hidden Pautas/Participantes button calls this method.
       */
      protected void editarReuniao()
      {
         AtaReuniao ata = (AtaReuniao) this.table.getOnlySelectedItem();

         if(ata == null)
         {
            MessagesDialog.informMessage(this, "Selecione um Ata de Reunião");
            return;
         }
         FrameCadastroAtaReuniao frame = new FrameCadastroAtaReuniao(this, true);
         frame.setObjeto(ata);
         new FrameConfig(this, frame);
      }

      protected void novaReuniao()
      {
         // After the modal registration frame is shown, pesquisar reloads the list so a new
         // meeting appears.
         FrameCadastroAtaReuniao frame = new FrameCadastroAtaReuniao(this, true);
         new FrameConfig(this, frame);

         this.pesquisar();
      }

      protected void acessarReuniao()
      {
         // Needs one selected row; the access screen is opened with that ata preloaded.
         AtaReuniao ata = (AtaReuniao) this.table.getOnlySelectedItem();

         if(ata == null)
         {
            MessagesDialog.informMessage(this, "Selecione uma Ata de Reunião");
            return;
         }

         FrameCadastroAtaReuniaoAcesso frame = new FrameCadastroAtaReuniaoAcesso(this, true);

         frame.setObjeto(ata);
         new FrameConfig(this, frame);
      }

      protected String getQuery()
      {
         // The where, order and search columns below use the aliases ar and arp, so this select
         // must keep alias ar for tb_ata_reuniao.
         return new AtaReuniao().toSelect();
      }


      /**
       * Starts with "and", so it extends an existing condition rather than opening a where clause.
       * Example: with user id 7, both dates set and group 3 chosen, it keeps rows where
       * ar.id_usuario_cadastro = 7 or a participant row for user 7 exists, then adds the date
       * range and ar.id_ata_reuniao_grupo = 3.
       */
      protected String getWhere()
      {
         String where = "and ((ar.id_usuario_cadastro = " + Session.getUsuario().getIdUsuario()
                        + ") or (exists("
                        + "select "
                        + "\t\tarp.id_ata_reuniao_participante "
                        + "from "
                        + "\t\ttb_ata_reuniao_participante arp "
                        + "where "
                        + "\t\tar.id_ata_reuniao = arp.id_ata_reuniao"
                        + "\t\tand arp.id_usuario_participante = " + Session.getUsuario().getIdUsuario() + ")))";
         // Both ends are inclusive and are compared against ar.data_reuniao as quoted SQL date
         // strings.
         if(this.tfDataInicio.getSQLDate() != null && this.tfDataFim.getSQLDate() != null)
         {
            where += " and (ar.data_reuniao >= '" + this.tfDataInicio.getSQLDate() + "' and ar.data_reuniao <= '" + this.tfDataFim.getSQLDate() + "')";
         }
         // The group filter uses the id of the object chosen in the lookup field.
         if(this.tfGrupo.getObject() != null)
         {
            where += " and ar.id_ata_reuniao_grupo = " + this.tfGrupo.getObject().getIdAtaReuniaoGrupo() + "";
         }
         return where;
      }

      protected String getGroupByDefault()
      {
         return null;
      }

      protected String getOrderByDefault()
      {
         // Newest meetings come first.
         return " order by ar.data_reuniao desc";
      }

      protected Integer getLimit()
      {
         return null;
      }

      protected Class<AtaReuniao> getClasse()
      {
         return AtaReuniao.class;
      }

      /**
       * Columns the free-text search box is matched against: id, title and group id.
       */
      protected String[] getFieldsSearch()
      {
         return new String[]
         {
              "ar.id_ata_reuniao",
              "ar.titulo",
              "ar.id_ata_reuniao_grupo"
         };
      }

      /**
       * The headers Duração and Tempo Previsto must stay as written, because updateRenderers finds
       * those columns by their titles.
       */
      public ArrayList<CellConfig> getColumnsConfig()
      {
         ArrayList<CellConfig> columns = new ArrayList<CellConfig>(0);
         columns.add(new CellConfig("Nr.", "$nr", 50));
         columns.add(new CellConfig("ID", "idAtaReuniao", 50));

         columns.add(new CellConfig("Título", "titulo", 250));
         columns.add(new CellConfig("Data", "dataReuniao", 100));
         columns.add(new CellConfig("Tempo Previsto", "tempoPrevisto", 100));
         columns.add(new CellConfig("Duração", "duracao", 70));
         columns.add(new CellConfig("Status", "status", 100));
         columns.add(new CellConfig("Grupo", "_ataReuniaoGrupo", 220));

         return columns;
      }

      public void updateFilters()
      {

      }

      @Override
      public void updateRenderers()
      {
         ArrayList<String> cols = new ArrayList<String>();
         cols.addAll(Arrays.asList(this.table.getModelBase().getColumns()));

         // Both duration columns are drawn with TimerCellRenderer.
         this.table.getColumn("Duração").setCellRenderer(new TimerCellRenderer());
         this.table.getColumn("Tempo Previsto").setCellRenderer(new TimerCellRenderer());
      }
}
