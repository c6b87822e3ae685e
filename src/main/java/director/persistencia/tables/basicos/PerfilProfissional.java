/*
 * Maps one row of tb_perfil_profissional to a bean. Each getter marked with @Field tells the
 * persistence layer which column the property reads and writes, and the setters only store the
 * value. The key comes from id_perfil_profissional, and the @Table annotation names
 * gen_tb_perfil_profissional as the generator. The other nine properties are free-text strings
 * with no validation or defaults, so any of them may be null.
 */
package director.persistencia.tables.basicos;

import java.io.Serializable;

import swa.persistency.annotation.Field;
import swa.persistency.annotation.Table;
import swa.persistency.beans.Base;

@Table(
    value = "tb_perfil_profissional",
    generator = "gen_tb_perfil_profissional",
    excludeFields = ""
)
public class PerfilProfissional extends Base implements Serializable
{

    /**
     * Primary key, and the only property flagged isPrimaryKey; it stays null until a key is set.
     */
    private Integer idPerfilProfissional;
    private String descricao;
    private String conhecimentoBasico;
    private String conhecimentoPratico;
    private String habilidades;
    private String formacao;
    private String experiencia;
    private String cursos;
    private String responsabilidades;
    private String ambienteTecnico;

    @Field(
        value = "id_perfil_profissional",
        isPrimaryKey = true
    )
    public Integer getIdPerfilProfissional() {
        return idPerfilProfissional;
    }

    public void setIdPerfilProfissional(Integer idPerfilProfissional) {
        this.idPerfilProfissional = idPerfilProfissional;
    }

    @Field
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Field("conhecimento_basico")
    public String getConhecimentoBasico() {
        return conhecimentoBasico;
    }

    public void setConhecimentoBasico(String conhecimentoBasico) {
        this.conhecimentoBasico = conhecimentoBasico;
    }

    @Field("conhecimento_pratico")
    public String getConhecimentoPratico() {
        return conhecimentoPratico;
    }

    public void setConhecimentoPratico(String conhecimentoPratico) {
        this.conhecimentoPratico = conhecimentoPratico;
    }

    @Field
    public String getHabilidades() {
        return habilidades;
    }

    public void setHabilidades(String habilidades) {
        this.habilidades = habilidades;
    }

    @Field
    public String getFormacao() {
        return formacao;
    }

    public void setFormacao(String formacao) {
        this.formacao = formacao;
    }

    @Field
    public String getExperiencia() {
        return experiencia;
    }

    public void setExperiencia(String experiencia) {
        this.experiencia = experiencia;
    }

    @Field
    public String getCursos() {
        return cursos;
    }

    public void setCursos(String cursos) {
        this.cursos = cursos;
    }

    @Field
    public String getResponsabilidades() {
        return responsabilidades;
    }

    public void setResponsabilidades(String responsabilidades) {
        this.responsabilidades = responsabilidades;
    }

    /**
     * The column is named explicitly because the camel-case property name differs from the
     * underscore column ambiente_tecnico.
     */
    @Field("ambiente_tecnico")
    public String getAmbienteTecnico() {
        return ambienteTecnico;
    }

    public void setAmbienteTecnico(String ambienteTecnico) {
        this.ambienteTecnico = ambienteTecnico;
    }

}
