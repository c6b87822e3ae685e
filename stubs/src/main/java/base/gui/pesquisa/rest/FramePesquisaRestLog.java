// Stand-in for the in-house framework's REST log screen (opened from the menu): a titled window saying which framework screen it stands for.
package base.gui.pesquisa.rest;

import java.awt.Window;

import base.gui.TelaNaoDisponivel;

public class FramePesquisaRestLog extends TelaNaoDisponivel {

	private static final long serialVersionUID = 1L;

	public FramePesquisaRestLog(Window owner, boolean modal) {
		super(owner, modal, "Log REST");
	}
}
