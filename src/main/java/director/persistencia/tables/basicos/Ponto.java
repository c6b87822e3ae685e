/*
 * Represents one time-clock record in tb_ponto, tied to a user by id_usuario, with entry and exit
 * timestamps, separate date columns and a free-text reason for each. PontoEvent is registered for
 * BEFORE_INSERT and BEFORE_UPDATE, so it sees the values the setters left before the row is
 * written. The default query joins tb_usuario so that two @Lookup getters can return derived
 * values: the worked hours and the user's description.
 */
package director.persistencia.tables.basicos;

import java.sql.Time;
import java.sql.Timestamp;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Lookup;
import swa.persistency.annotation.QueryDefault;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;
import swa.persistency.event.Event;
import swa.persistency.event.EventType;
import swa.persistency.event.Events;

@Events(
    events = {
        @Event(eventClass = PontoEvent.class, eventType = EventType.BEFORE_INSERT),
        @Event(eventClass = PontoEvent.class, eventType = EventType.BEFORE_UPDATE)
    }
)
@Table(
    value = "tb_ponto",
    generator = "gen_tb_ponto",
    excludeFields = ""
)
@QueryDefault(
    alias = "p",
    from = " tb_ponto p, tb_usuario u ",
    where = " p.id_usuario = u.id_usuario "
)
public class Ponto extends Base
{

    private Integer idPonto;
    private Integer idUsuario;
    private Timestamp entrada;
    private Timestamp saida;
    private Timestamp dataEntrada;
    private Timestamp dataSaida;
    private String motivoEntrada;
    private String motivoSaida;
    
    // These underscore-prefixed fields carry no @Field; they are filled only from the @Lookup
    // expressions of the default query.
    private Time _horas;
    private String _usuario;

    @Field(
        value = "id_ponto",
        isPrimaryKey = true
    )
    public Integer getIdPonto() {
        return idPonto;
    }

    public void setIdPonto(Integer idPonto) {
        this.idPonto = idPonto;
    }

    @Field("id_usuario")
    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Field
    public Timestamp getEntrada() {
        return entrada;
    }

    public void setEntrada(Timestamp entrada) {
        this.entrada = entrada;
    }

    @Field
    public Timestamp getSaida() {
        return saida;
    }

    public void setSaida(Timestamp saida) {
        this.saida = saida;
    }
    
    @Field("data_entrada")
    public Timestamp getDataEntrada()
    {
        return dataEntrada;
    }
    
    public void setDataEntrada(Timestamp dataEntrada)
    {
        this.dataEntrada = dataEntrada;
    }
    
    @Field("data_saida")
    public Timestamp getDataSaida()
    {
        return dataSaida;
    }
    
    public void setDataSaida(Timestamp dataSaida)
    {
        this.dataSaida = dataSaida;
    }
    
    // The timediff expression is split around the dot between columnAlias and column, so that,
    // joined like the u.descricao lookup below, it reads timediff(p.saida, p.entrada). With
    // entrada 08:00 and saida 12:30 this gives 04:30, and a null saida gives null.
    @Lookup(
        columnAlias = "timediff(p",
        column = "saida, p.entrada)",
        alias = "_horas"
    )
    public Time get_horas()
    {
        return _horas;
    }
    
    public void set_horas(Time _horas)
    {
        this._horas = _horas;
    }

    // Reads the joined user's descricao; because of the where clause p.id_usuario = u.id_usuario,
    // a record whose user row is missing is not returned at all.
    @Lookup(
        columnAlias = "u",
        column = "descricao",
        alias = "_usuario"
    )
    public String get_usuario()
    {
        return _usuario;
    }

    public void set_usuario(String _usuario)
    {
        this._usuario = _usuario;
    }

    @Field("motivo_entrada")
    public String getMotivoEntrada()
    {
        return motivoEntrada;
    }

    public void setMotivoEntrada(String motivoEntrada)
    {
        this.motivoEntrada = motivoEntrada;
    }

    @Field("motivo_saida")
    public String getMotivoSaida()
    {
        return motivoSaida;
    }

    public void setMotivoSaida(String motivoSaida)
    {
        this.motivoSaida = motivoSaida;
    }

}
